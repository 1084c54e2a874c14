package com.brirafen.ocr.model

import ocr.recog.region.RecogRegion

/**
 * One frame to recognise: its size, the camera angle and the region of the frame to read.
 */
class DecodeRequest(val width: Int, val height: Int, val angle: Int, val region: RecogRegion)
