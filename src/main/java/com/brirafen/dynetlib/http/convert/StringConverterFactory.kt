/*
 * Retrofit converter factory that handles only String response types, returning a StringConverter
 * for them. For any other type it returns null, so Retrofit moves on to the next registered
 * factory. A single shared factory is exposed through instance.
 */
package com.brirafen.dynetlib.http.convert

import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * 返回一个StringConverter
 */
class StringConverterFactory : Converter.Factory() {

    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? {

        return if (type == String::class.java) StringConverter.INSTANCE else null

    }


    companion object {
        private val INSTANCE = StringConverterFactory()

        fun getSingleton(): StringConverterFactory {
            return instance
        }

        val instance: StringConverterFactory
            get() = INSTANCE
    }
}
