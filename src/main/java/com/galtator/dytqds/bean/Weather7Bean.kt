/*
 * Holds one day of a seven-day weather forecast: date, day description, pressure, temperature
 * range, weather text, icons and wind.
 */
package com.galtator.dytqds.bean

data class Weather7Bean(
    var date: String,
    var day_desc: String,
    var pressure: Double,
    var temperature_begin: Double,
    var temperature_end: Double,
    var weather_begin: String,
    var weather_end: String,
    var weather_pic_begin: String,
    var weather_pic_end: String,
    var wind_direction: String,
    var wind_speed: String
)
