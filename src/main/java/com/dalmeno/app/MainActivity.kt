/*
 * Bridges the shared Compose app to Android. onCreate creates the PDF folder, fills AppPlatform's
 * fields with lambdas backed by this activity and sets the backend base URL before calling
 * setContent, so App starts with every hook in place. Image picking is split across two members:
 * pickImageFile stores the caller's callback in pendingImageCallback and launches the picker. The
 * result lambda then copies the chosen image into filesDir/branding and hands the copy's absolute
 * path to that callback. Opening and sharing a PDF both wrap the file in a FileProvider URI under
 * the "<packageName>.fileprovider" authority.
 */
package com.dalmeno.app

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import java.io.File
import kotlin.io.copyTo
import platform.AppPlatform
import repository.BackendConnection
import unnamed.App

/**
 * Android entry point. Initializes AppPlatform and launches the shared Compose app.
 */
class MainActivity : ComponentActivity() {

    /**
     * Holds at most one waiting callback. A second pick before the first result arrives replaces
     * it, so only the latest caller receives a path.
     */
    private var pendingImageCallback: ((String) -> Unit)? = null

    /**
     * registerForActivityResult has to be called before the activity is started, which is why the
     * launcher is a field initializer and not created inside the pick lambda.
     */
    private val imagePickerLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri: Uri? ->
        if (uri != null) {
            try {
                val brandingDir = java.io.File(filesDir, "branding")
                if (!brandingDir.exists()) brandingDir.mkdirs()
                
                // The current millisecond count in the name gives each pick its own file, so a new
                // logo does not overwrite an earlier one.
                val outFile = java.io.File(brandingDir, "logo_${System.currentTimeMillis()}.png")
                
                // Both use blocks close their streams even when copyTo throws, and the exception
                // then reaches the catch below.
                contentResolver.openInputStream(uri)?.use { input ->
                    java.io.FileOutputStream(outFile).use { output ->
                        input.copyTo(output)
                    }
                }
                pendingImageCallback?.invoke(outFile.absolutePath)
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(this, "படத்தை ஏற்ற முடியவில்லை: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
        // Cleared after every result, including a cancelled pick with a null uri, so a callback
        // never fires twice or for a later pick.
        pendingImageCallback = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Status and navigation bar colors
        window.statusBarColor = Color.parseColor("#5D0017")
        window.navigationBarColor = Color.parseColor("#5D0017")

        // Initialize PDF export directory in app-private internal storage
        val pdfDir = File(filesDir, "pdfs")
        if (!pdfDir.exists()) {
            pdfDir.mkdirs()
        }

        // 1. Set platform constants
        AppPlatform.isAndroid = true
        AppPlatform.storageDir = filesDir
        AppPlatform.pdfExportDir = pdfDir
        
        // 2. Register Android device ID provider
        AppPlatform.deviceIdProvider = {
            try {
                // getString can return null. Both null and any exception become an empty string,
                // so the provider never throws to its caller.
                Settings.Secure.getString(
                    contentResolver,
                    Settings.Secure.ANDROID_ID
                ) ?: ""
            } catch (e: Exception) {
                ""
            }
        }

        // 3. Register URL Opener provider
        AppPlatform.openUrl = { url ->
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // Set because the lambda can be invoked from code that holds no reference to this
                // activity's task.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // 4. Register Clipboard Copier provider
        AppPlatform.copyToClipboard = { text ->
            try {
                val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("HoroscopeApp", text)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(this, "நகலெடுக்கப்பட்டது (Copied)", Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // 5. Register Android Gallery Picker
        AppPlatform.pickImageFile = { onPicked ->
            pendingImageCallback = onPicked
            try {
                // If launch throws, the callback is dropped at once so a later unrelated result
                // cannot fire it.
                imagePickerLauncher.launch("image/*")
            } catch (e: Exception) {
                e.printStackTrace()
                pendingImageCallback = null
            }
        }

        // 6. Open PDF file provider
        AppPlatform.openFile = { file ->
            openPdfFile(file)
        }

        // 7. Share/Distribute PDF provider
        AppPlatform.shareFile = { file ->
            sharePdfFile(file)
        }

        // 8. Open PDF folder provider
        AppPlatform.openFolder = { file ->
            sharePdfFile(file)
        }

        // 9. Point backend to the server
        BackendConnection.baseUrl = "https://api.horoscope-app.example"

        // 10. Launch the shared app
        setContent { App() }
    }

    private fun openPdfFile(file: File) {
        try {
            // getUriForFile throws for a file outside the paths configured for this authority. The
            // outer catch turns that into a toast.
            val uri = FileProvider.getUriForFile(
                this,
                "${packageName}.fileprovider",
                file
            )
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(uri, "application/pdf")
            // Lets the receiving app read the content URI without needing storage permission of
            // its own.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            
            // A failure here, such as no installed app that views PDFs, falls back to the share
            // chooser instead of showing the error toast.
            try {
                startActivity(intent)
            } catch (e: Exception) {
                // Fallback to sharePdfFile if ACTION_VIEW fails
                sharePdfFile(file)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, "PDF திறக்க முடியவில்லை: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    private fun sharePdfFile(file: File) {
        try {
            // A missing path or a directory returns with no message. This also applies to calls
            // made through openFolder.
            if (!file.isFile) return
            val uri = FileProvider.getUriForFile(
                this,
                "${packageName}.fileprovider",
                file
            )
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "application/pdf"
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            intent.putExtra(Intent.EXTRA_SUBJECT, file.nameWithoutExtension)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            
            // The chooser makes the user pick a target each time, instead of silently reusing a
            // default app.
            val chooser = Intent.createChooser(intent, "PDF பகிர்க / திறக்க (Share PDF)")
            startActivity(chooser)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, "PDF பகிர முடியவில்லை: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }
}
