package com.bravato.app.network

/**
 * Platform actual of the shared ApiException; carries only a message, never a cause.
 */
actual class ApiException actual constructor(message: String) : Exception(message)
