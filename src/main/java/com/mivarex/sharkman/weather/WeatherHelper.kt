/*
 * Reads the current weather from a content provider, turns it into one of this object's weather
 * codes and passes that code to a callback, at most once per four-hour window. requestWeather
 * first checks a stored on/off switch and the time of the last successful request. It then calls
 * getWeatherInfo, which queries the provider and returns a WeatherInfo whose status tells whether
 * the read worked. A failed read turns the stored switch off, so later calls stop early until the
 * switch is set again. isSupportWeather and miuiWeatherNoPermisstion probe the same provider, and
 * startWeather opens the weather app's screen by intent action.
 */
package com.mivarex.sharkman.weather

import android.content.ContentProviderClient
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import com.mivarex.sharkman.common.util.DateUtil
import com.mivarex.sharkman.common.util.ToastUtil
import com.mivarex.sharkman.dataengine.R
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.blankj.utilcode.util.AppUtils
import java.io.IOException

/**
 * desc:天气变化工具类
 */
object WeatherHelper {
	private const val TAG = "WeatherHelper"

	/**
	 * Four hours in milliseconds: 4 × 60 × 60 × 1000 = 14,400,000.
	 */
	private const val TIME_INTERVAL = 4 * 60 * 60 * 1000L//两次请求天气的时间间隔

	private val WEATHER_PROJECTION = arrayOf("publish_time", "temperature", "description", "city_name", "weather_type", "wind")
	/**
	 * Only its string form is used, passed as the sortOrder argument of the query in
	 * getWeatherInfo; the query itself targets WEATHER_URI.
	 */
	private val MIUI_WEATHER_URI: Uri = Uri.parse("content://weather/actualWeatherData")
			.buildUpon().appendPath("1")
			.build()
	private const val COLUMN_PUBLISH_TIME = "publish_time"
	private const val COLUMN_TEMPERATURE = "temperature"
	private const val COLUMN_DESCRIPTION = "description"
	private const val COLUMN_CITY_NAME = "city_name"
	private const val COLUMN_WEATHER_TYPE = "weather_type"
	private const val COLUMN_WIND = "wind"

	private const val WEATHER_PACKAGE = "com.miui.weather2"

	/**
	 * The one provider URI that isSupportWeather probes and getWeatherInfo queries.
	 */
	private val WEATHER_URI = Uri.parse("content://com.piggylab.sharkman/weather")

	private const val DATE_TYPE = "1"
	private const val WEATHER_INTENT = "miui.intent.action.weather"

	/**
	 * Codes handed to the requestWeather callback; -1 is sent whenever no code is produced.
	 */
	private const val WEATHER_TYPE_FLOWER = 2
	private const val WEATHER_TYPE_SMOG = 9
	private const val WEATHER_TYPE_FOG = 3
	private const val WEATHER_TYPE_RAIN_S = 7
	private const val WEATHER_TYPE_RAIN_M = 6
	private const val WEATHER_TYPE_RAIN_B = 4
	private const val WEATHER_TYPE_RAIN_BP = 5
	private const val WEATHER_TYPE_RAIN_AND_SNOW = 8
	private const val WEATHER_TYPE_CLOUD_MAX = 0
	private const val WEATHER_TYPE_CLOUDY = 1
	private const val WEATHER_TYPE_THUNDER_RAIN = 13
	private const val WEATHER_TYPE_SNOW_S = 12
	private const val WEATHER_TYPE_SNOW_M = 11
	private const val WEATHER_TYPE_SNOW_B = 10


	data class PetPushInfo(
		var id: Int = 0,
		var link: String = "",
		var content: String = ""
	)

	data class PetWeatherInfo(
		var temperature_min: Int = 0,
		var temperature_max: Int = 0,
		var temperature: Int = 0,
		var weather: String = "",
		var weather_code: String = "",
		var city: String = ""
	)

	/**
	 * Result holder for getWeatherInfo. status starts at URL_NOT_EXIT and only WEATHER_STATUS_OK
	 * is non-negative, which is what requestWeather tests.
	 */
	class WeatherInfo {
		companion object {
			const val WEATHER_STATUS_OK = 1
			const val WEATHER_STATUS_URL_NOT_EXIT = -1
			const val WEATHER_STATUS_CURSOR_NULL = -2
			const val WEATHER_STATUS_EXCEPTION = -3

		}

		var publishTime = 0L
		var cityName: String? = null
		var weatherType = 0
		var speed = 0
		var temperature = 0
		var description: String? = null
		var status = WEATHER_STATUS_URL_NOT_EXIT


		override fun toString(): String {
			return "WeatherInfo(publishTime=$publishTime, cityName=$cityName, weatherType=$weatherType, speed=$speed, temperature=$temperature, description=$description, status=$status)"
		}

	}


	/**
	 * [WEATHER_PACKAGE]已安装且能连接天气数据提供者时返回true 否则false
	 */
	fun isSupportWeather(context: Context): Boolean {
		// The client is acquired only to test that the provider answers and is closed at once. A
		// missing package or a null client gives false.
		if (AppUtils.isAppInstalled(WEATHER_PACKAGE)) {
			context.contentResolver.acquireUnstableContentProviderClient(WEATHER_URI)?.run {
				close()
				return true
			}
		}
		return false
	}

	/**
	 * 手机无法读取原生天气应用
	 */
	fun miuiWeatherNoPermisstion(context: Context) = getWeatherInfo(context).status == WeatherInfo.WEATHER_STATUS_CURSOR_NULL

	/**
	 * 判断天气变化 回调天气变化
	 */
	fun requestWeather(context: Context, weatherType: (Int) -> Unit) {
		// With the switch off, the callback gets -1 and the provider is never queried.
		if (!PreferencesUtils.spLinkWeatherStatus()) {
			weatherType(-1)
			Log.i(TAG, "requestWeather: Weather switch is not open")
			return
		}
		val preRequestTime = PreferencesUtils.spRequestWeatherTime()
		val currentTime = System.currentTimeMillis()
		val dayInterval = DateUtil.getOffectDay(preRequestTime, currentTime)
		// A request is skipped only when getOffectDay reports 0 and under four hours have passed.
		// For example, with an offset of 0 and a gap of 3 hours it is skipped, but with a non-zero
		// offset even a 1-hour gap proceeds.
		if (dayInterval == 0 && currentTime - preRequestTime < TIME_INTERVAL) {
			weatherType(-1)
			Log.i(TAG, "requestWeather: The time interval is less than 4 hours")
			return
		}

		val weatherInfo = getWeatherInfo(context)
		Log.d(TAG, "requestWeather: weatherInfo=$weatherInfo")
		if (weatherInfo.status >= 0) {
			// The first WeatherType check that accepts the raw type chooses the code, so the order
			// of the branches decides overlaps. A type that no check accepts yields -1, and the
			// request still counts as done.
			var currType = if (WeatherType.isCloudMax(weatherInfo.weatherType)) {
				WEATHER_TYPE_CLOUD_MAX
			} else if (WeatherType.isCloudy(weatherInfo.weatherType)) {
				WEATHER_TYPE_CLOUDY
			} else if (WeatherType.isFlower(weatherInfo.weatherType)) {
				WEATHER_TYPE_FLOWER
			} else if (WeatherType.isFog(weatherInfo.weatherType)) {
				WEATHER_TYPE_FOG
			} else if (WeatherType.isRainB(weatherInfo.weatherType)) {
				WEATHER_TYPE_RAIN_B
			} else if (WeatherType.isRainBP(weatherInfo.weatherType)) {
				WEATHER_TYPE_RAIN_BP
			} else if (WeatherType.isRainM(weatherInfo.weatherType)) {
				WEATHER_TYPE_RAIN_M
			} else if (WeatherType.isRainS(weatherInfo.weatherType)) {
				WEATHER_TYPE_RAIN_S
			} else if (WeatherType.isRainAndSnow(weatherInfo.weatherType)) {
				WEATHER_TYPE_RAIN_AND_SNOW
			} else if (WeatherType.isSmog(weatherInfo.weatherType)) {
				WEATHER_TYPE_SMOG
			} else if (WeatherType.isSnowB(weatherInfo.weatherType)) {
				WEATHER_TYPE_SNOW_B
			} else if (WeatherType.isSnowM(weatherInfo.weatherType)) {
				WEATHER_TYPE_SNOW_M
			} else if (WeatherType.isSnowS(weatherInfo.weatherType)) {
				WEATHER_TYPE_SNOW_S
			} else if (WeatherType.isThunderRain(weatherInfo.weatherType)) {
				WEATHER_TYPE_THUNDER_RAIN
			} else -1
			weatherType(currType)
			// The time is stored only after a successful read, so failures do not start the
			// four-hour wait.
			PreferencesUtils.setRequestWeatherTime(currentTime)
		} else {
			Log.i(TAG, "requestWeather: No permission set weather switch is false")
			weatherType(-1)
			// Every failure status (no provider, no row, exception) lands here and disables the
			// feature.
			PreferencesUtils.setLinkWeatherStatus(false)
		}
	}


	/**
	 * 获取 天气信息
	 */
	private fun getWeatherInfo(context: Context): WeatherInfo {
		val weatherInfo = WeatherInfo()
		var client: ContentProviderClient? = null
		var cursor: Cursor? = null
		try {
			client = context.contentResolver.acquireUnstableContentProviderClient(WEATHER_URI)
			if (client == null) {
				Log.i(TAG, "getWeatherInfo client is not exit!")
				weatherInfo.status = WeatherInfo.WEATHER_STATUS_URL_NOT_EXIT
				return weatherInfo
			}
			cursor = client.query(WEATHER_URI, WEATHER_PROJECTION, null, null, MIUI_WEATHER_URI.toString())
			// Only the first row is read. A null or empty cursor gives WEATHER_STATUS_CURSOR_NULL.
			if (cursor != null && cursor.moveToNext()) {
				weatherInfo.temperature = cursor.getInt(cursor.getColumnIndex(COLUMN_TEMPERATURE))
				weatherInfo.description = cursor.getString(cursor.getColumnIndex(COLUMN_DESCRIPTION))
				weatherInfo.cityName = cursor.getString(cursor.getColumnIndex(COLUMN_CITY_NAME))
				weatherInfo.publishTime = cursor.getLong(cursor.getColumnIndex(COLUMN_PUBLISH_TIME))
				weatherInfo.weatherType = cursor.getInt(cursor.getColumnIndex(COLUMN_WEATHER_TYPE))
				val windSpeed = cursor.getString(cursor.getColumnIndex(COLUMN_WIND))
				if (!TextUtils.isEmpty(windSpeed)) {
					// Trimming drops leading and trailing spaces and control characters. Any split
					// other than exactly two comma parts leaves speed at 0.
					val split = windSpeed.trim { it <= ' ' }.split(",")
					if (split.size == 2) {
						val speed = split[1]
						// Example: wind "东南风,3级" splits into two parts and yields speed 3. A
						// second part that is not a single whole level, such as a range, leaves
						// speed at 0.
						val i = speed.substringBeforeLast("级")
						weatherInfo.speed = i.toIntOrNull() ?: weatherInfo.speed
					}

				}
				weatherInfo.status = WeatherInfo.WEATHER_STATUS_OK
			} else {
				Log.i(TAG, "getWeatherInfo no data was retreived! no permission")
				weatherInfo.status = WeatherInfo.WEATHER_STATUS_CURSOR_NULL
			}
		} catch (e: Exception) {
			// Any exception from acquiring, querying or reading ends as WEATHER_STATUS_EXCEPTION.
			// The partly filled fields stay, and the object is returned after the finally block.
			Log.e(TAG, "getWeatherInfo", e)
			weatherInfo.status = WeatherInfo.WEATHER_STATUS_EXCEPTION
		} finally {
			// 关闭失败时忽略
			try {
				// This block runs on every path, including the early return for a null client,
				// where both references are still null.
				cursor?.run {
					close()
				}
			} catch (e: IOException) {
			}
			try {
				client?.run {
					close()
				}
			} catch (e: Exception) {
			}
		}
		return weatherInfo
	}


	/**
	 * raise miui weather activity
	 */
	fun startWeather(context: Context) {
		Log.d(TAG, "starWeather")
		try {
			// This is an implicit intent resolved by action alone. NEW_TASK lets it start from a
			// non-Activity context. If starting it throws, for example because no app handles the
			// action, the user sees a toast instead.
			val intent = Intent(WEATHER_INTENT)
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
			context.startActivity(intent)
		} catch (e: Exception) {
			e.printStackTrace()
			ToastUtil.showWhiteToast(R.string.no_install_miui_weather)
		}
	}


}
