/*
 * Supplies the DRM license manager with a license URL taken from each asset's stored metadata
 * instead of a fixed address.
 */
package br.com.jalvenex.downloadtogo

import app.download.ui.JsonConfigKt.createJson as downloadMetadataFormat
import br.com.jalvenex.data.downloadtogo.MovieDownloadMetadata
import com.briridor.virtuososdk.client.drm.LicenseManager
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.koin.core.component.KoinComponent

class JalvenexLicenseManager : LicenseManager(), KoinComponent {

    // The license URL travels inside the serialized download metadata of the asset
    override fun d(): String {
        // The JSON format is rebuilt on every call, and decoding throws if the metadata does not
        // fit MovieDownloadMetadata.
        val format = downloadMetadataFormat(Json)
        return format.decodeFromString<MovieDownloadMetadata>(mAsset.metadata).licenseUrl
    }
}
