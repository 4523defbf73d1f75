/*
 * Plain exception with a message, raised for network and response-parsing failures.
 */
package com.bravato.app.network

class ApiException(message: String) : Exception(message)
