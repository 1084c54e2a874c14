/*
 * Receives recognition results and backend setup outcomes from OcrEngine.
 */
package com.brirafen.ocr.recognition

interface OcrResultCallback {
    fun onRecognized(decoded: Boolean, result1: String, result2: String?)
    fun onInitResult(init: Boolean)
}
