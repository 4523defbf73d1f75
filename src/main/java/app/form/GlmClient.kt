/*
 * Keeps connection settings and creates the GlmApi once, on first use.
 */
package app.form

import com.bravato.app.network.GlmApi

class GlmClient(
    val baseUrl: String,
    val apiKey: String,
    val model: String
) {
    val api: GlmApi by lazy { GlmApi(baseUrl, apiKey, model) }

}
