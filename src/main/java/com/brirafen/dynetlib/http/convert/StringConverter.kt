/*
 * Retrofit converter that reads a whole ResponseBody into a String; each read of INSTANCE builds a
 * new converter.
 */
package com.brirafen.dynetlib.http.convert

import okhttp3.ResponseBody
import retrofit2.Converter
import java.io.IOException

/**
 * 将ResponseBody转为String类型
 */
class StringConverter : Converter<ResponseBody, String> {

    @Throws(IOException::class)
    override fun convert(value: ResponseBody): String {
        return value.string()
    }

    companion object {

        val INSTANCE: StringConverter
            get() = StringConverter()
    }
}
