/*
 * Holds raw text-line and barcode responses for ExpressReceiptResult; both arrays start null.
 */
package com.baidu.vis.ocrexpressreceipt;

public class ExpressResponse {
    public Response[] text_responses;
    public Response[] code_responses;

    public ExpressResponse() {
        text_responses = null;
        code_responses = null;
    }

}
