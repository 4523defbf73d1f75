// Stand-in for Open Food Facts / Open Products Facts (for tests and local runs): a small working
// server answering the v2 product lookup GET /api/v2/product/{code}.json from a data file
// (stubs/server/data/openfoodfacts.json or openproductsfacts.json: {"products":[{ "code": ..., <OFF
// product fields> }]}). A known code gives {"code", "status":1, "status_verbose", "product":{...}};
// an unknown one gives 404 with status 0, as the real service does.
package com.bravato.stubs

import java.io.File
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

class OpenFoodFactsStub(name: String, host: String, port: Int, quiet: Boolean, dataFile: File) :
    StubServer(name, host, port, quiet) {

    /** Products by barcode, as loaded from the data file (fields kept as given). */
    private val products: Map<String, JsonObject> = run {
        val root = readJsonFile(dataFile).jsonObject
        val list = root["products"] as? JsonArray ?: error("${dataFile.path}: no \"products\" array")
        list.map { it.jsonObject }.associateBy { p ->
            p.str("code") ?: error("${dataFile.path}: a product without \"code\"")
        }
    }

    private val productPath = Regex("^/api/v[0-9]+/product/([^/]+?)(\\.json)?$")

    override fun handle(req: StubRequest): StubResponse {
        if (req.method != "GET") throw StubError(405, "method not allowed")
        val code = productPath.find(req.path)?.groupValues?.get(1) ?: throw StubError(404, "no such endpoint")
        val product = products[code]
            ?: return StubResponse.json(404, buildJsonObject {
                put("code", code); put("status", 0); put("status_verbose", "product not found")
            })
        return StubResponse.ok(buildJsonObject {
            put("code", code)
            put("status", 1)
            put("status_verbose", "product found")
            put("product", product)
        })
    }
}
