/*
 * Callbacks through which DyOcrForBdManager reports engine start-up and each frame's result.
 */
package com.brirafen.ocr.bd

/**
 * Answers of the Baidu waybill recogniser: the words found (extra carries the phone number) and
 * whether the engine started.
 */
interface BdRecognizeListener {
    fun onRecognizeResult(word: String?, extra: String?)

    fun onInitFinished(init: Boolean, errorMessage: String)
}
