/*
 * Resolves a barcode to a food name and serving grams by trying local FoodTable, then the server,
 * then two parallel OpenFoodFacts lookups, stopping at the first hit. Network hits are recorded
 * through FoodTable with the given store; null means no source answered in time.
 */
package com.bravato.app.iosui

import com.bravato.app.data.FoodTable
import com.bravato.app.data.KVStore
import com.bravato.app.data.NutritionCalculator
import com.bravato.app.network.BarcodeApi
import com.bravato.app.network.OpenFoodFactsApi
import com.bravato.app.network.authBaseUrl
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withTimeoutOrNull

object BarcodeChain {

    // local → server (5s) → OpenFoodFacts+OPF parallel (5s each) → miss
    suspend fun resolve (
        code: String,
        store: KVStore,
        baseUrl: String? = null,
    ): Pair<String, Double>? {
        FoodTable.byBarcode(code)?.let { return it }

        withTimeoutOrNull(5_000L) {
            // With no given or configured base URL, the server step yields null and control moves
            // on to OpenFoodFacts.
            val base = baseUrl ?: authBaseUrl() ?: return@withTimeoutOrNull null
            BarcodeApi.lookup(code, base)
        }?.let { serverHit ->
            FoodTable.rememberBarcode(code, serverHit.first, serverHit.second, store)
            return serverHit
        }

        val packed = coroutineScope {
            val a = async { withTimeoutOrNull(5_000L) { OpenFoodFactsApi.lookup(code) } }
            val b = async { withTimeoutOrNull(5_000L) { OpenFoodFactsApi.lookupProducts(code) } }
            // Both requests start at once, but a's result wins; b's is used only when a returns
            // null or times out.
            a.await() ?: b.await()
        } ?: return null

        // Unlike a server hit, which stores only the barcode mapping, this also stores per-100 g
        // nutrition.
        remember(packed, code, store)
        return Pair(packed.name, packed.servingG)
    }

    suspend fun resolveForCamera (code: String, store: KVStore): Boolean {
        return resolve(code, store) != null
    }

    private fun remember (
        packed: OpenFoodFactsApi.PackedFood,
        code: String,
        store: KVStore,
    ) {
        FoodTable.rememberFood(
            packed.name,
            NutritionCalculator.Nut(packed.kcal100, packed.protein100, packed.fat100, packed.carbs100),
            store,
        )
        FoodTable.rememberBarcode(code, packed.name, packed.servingG, store)
    }
}
