/*
 * Unchecked exception built from an OkHttp response, with the status code and message in its text.
 */
package app.network

import okhttp3.Response

class HttpException(private val response: Response) : RuntimeException("HTTP ${response.code}: ${response.message}")
