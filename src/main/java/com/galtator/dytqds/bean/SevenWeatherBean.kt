/*
 * Holds one day of a multi-day weather forecast, filled by Gson from JSON whose snake_case keys
 * map through each SerializedName onto a camelCase property.
 */
package com.galtator.dytqds.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor and a key
 * missing from the JSON keeps its empty string or 0.0.
 */
class SevenWeatherBean(@SerializedName("date")
                       val date: String="", @SerializedName("day_desc")
                       val dayDesc: String="", @SerializedName("pressure")
                       val pressure: Double=0.0, @SerializedName("temperature_begin")
                       val temperatureBegin: Double=0.0, @SerializedName("temperature_end")
                       val temperatureEnd: Double=0.0, @SerializedName("weather_begin")
                       val weatherBegin: String="", @SerializedName("weather_end")
                       val weatherEnd: String="", @SerializedName("weather_pic_begin")
                       val weatherPicBegin: String="", @SerializedName("weather_pic_end")
                       val weatherPicEnd: String="", @SerializedName("wind_direction")
                       val windDirection: String="", @SerializedName("wind_speed")
                       val windSpeed: String=""):Serializable
