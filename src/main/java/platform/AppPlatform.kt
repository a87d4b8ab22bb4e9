package platform

import java.io.File

object AppPlatform {
    var isAndroid: Boolean = false
    var deviceIdProvider: (() -> String)? = null
    var openUrl: ((String) -> Unit)? = null
    var copyToClipboard: ((String) -> Unit)? = null
    var pickImageFile: (((String?) -> Unit) -> Unit)? = null
    var openFile: ((File) -> Unit)? = null
    var openFolder: ((File) -> Unit)? = null
    var shareFile: ((File) -> Unit)? = null

    @JvmField
    var storageDir: File? = null

    @JvmField
    var pdfExportDir: File? = null

    /**
     * Jathagam Studio data root. Uses [storageDir] when set; null → LOCALAPPDATA fallback.
     */
    fun getStorageDir(fallbackSubdir: String = "DalmeNo"): File {
        // LOCALAPPDATA is usually unset off Windows, so the fallback folder is created under the
        // user's home directory.
        val dir = storageDir ?: File(
            System.getenv("LOCALAPPDATA") ?: System.getProperty("user.home"),
            fallbackSubdir
        )
        // The mkdirs result is ignored, so the returned directory may not exist if creation fails.
        if (!dir.exists()) dir.mkdirs()
        return dir
    }

    /**
     * Directory where PDFs are exported by default.
     * Priority: explicit override → ~/Downloads → ~/Desktop → app storage.
     */
    fun getPdfExportDir(): File {
        val override = pdfExportDir
        if (override != null) {
            if (!override.exists()) override.mkdirs()
            return override
        }

        // Try ~/Downloads, then ~/Desktop
        val home = System.getProperty("user.home") ?: "."
        val downloads = File(home, "Downloads")
        // Only existence and directory type are checked here, not whether the folder is writable.
        if (downloads.exists() && downloads.isDirectory) return downloads

        val desktop = File(home, "Desktop")
        if (desktop.exists() && desktop.isDirectory) return desktop

        // Last resort: app storage
        return getStorageDir("DalmeNo")
    }
}
