/*
 * Retrofit converter factory that claims every request and response type for Kotlinx
 * Serialization. Each converter gets the lenient flag, the error handler, the serializer for the
 * type and the factory's two shared Json instances. Serializers are looked up when Retrofit builds
 * a method's converter, so a type without one fails at that point. Neither method returns null, so
 * Retrofit never falls through to a later factory.
 */
package app.dsm.api

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Retrofit [Converter.Factory] implementation based on application/json encoding via Kotlinx Serialization.
 * Both converters get a strict and a lenient [Json] instance.
 */
@OptIn(ExperimentalSerializationApi::class)
class SerializerConverterFactory(
    private val lenient: Boolean,
    private val json: ErrorHandler
) : Converter.Factory() {

    /**
     * Rejects malformed JSON and does not coerce invalid values, but still skips unknown keys and
     * writes defaults.
     */
    private val requestJson: Json = Json(
        builderAction = StrictJsonConfig
    )
    /**
     * Accepts loose syntax and replaces invalid input values with defaults.
     */
    private val responseJson: Json = Json(
        builderAction = LenientJsonConfig
    )

    /**
     * Parsed once per factory and shared by every request converter.
     */
    private val mediaType = DefaultMediaType.toMediaType()

    /** Serialize request body with type using Kotlin Serialization. */
    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? =
        StringRequestBodyConverter(
            lenient,
            json,
            mediaType,
            serializer(type),
            requestJson,
            responseJson
        )

    /** Deserialize response body with type using Kotlin Serialization. */
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? =
        FallbackDecoder(
            lenient,
            json,
            serializer(type),
            requestJson,
            responseJson
        )
}

private val DefaultMediaType = "application/json"
