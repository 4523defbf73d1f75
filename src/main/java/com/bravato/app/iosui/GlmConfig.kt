/*
 * Holds the base URL, API key and model name together.
 */
package com.bravato.app.iosui

data class GlmConfig(val baseUrl: String, val apiKey: String, val model: String)
