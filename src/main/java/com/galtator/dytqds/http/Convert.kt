/*
 * Wraps Gson for JSON conversion in both directions, with static fromJson overloads that read a
 * string or reader into a Class or reflective Type, plus toJson.
 */
package com.galtator.dytqds.http

import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import java.io.Reader
import java.lang.reflect.Type

class Convert {
    companion object {
        /**
         * Each call builds a fresh default Gson, so no configuration or state is shared between
         * conversions.
         */
        private fun create(): Gson {
            return Gson()
        }

        fun <T> fromJson(json: String, type: Class<T>): T = create().fromJson(json, type)

        fun <T> fromJson(json: String, type: Type): T = create().fromJson(json, type)

        fun <T> fromJson(reader: JsonReader, typeOfT: Type): T  = create().fromJson(reader, typeOfT)

        fun <T> fromJson(json: Reader, classOfT: Class<T>): T = create().fromJson(json, classOfT)

        fun <T> fromJson(json: Reader, typeOfT: Type): T  = create().fromJson(json, typeOfT)

        fun toJson(src: Any): String  = create().toJson(src)

        fun toJson(src: Any, typeOfSrc: Type): String  = create().toJson(src, typeOfSrc)

    }
}
