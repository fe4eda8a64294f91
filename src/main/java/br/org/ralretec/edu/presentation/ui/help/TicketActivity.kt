/*
 * Lets a user write a support ticket with a subject, a description and optional image attachments,
 * and submits it through the Zendesk Support providers. Picked images are uploaded as soon as the
 * picker returns. Each successful upload adds a token to a shared list, and a counter of pending
 * uploads decides when the shared progress dialog may close. Sending builds a CreateRequest from
 * the two text fields and that token list, and the submitted flag tells onDestroy whether the
 * uploaded attachments must be deleted again. On resume, an age verification dialog is shown until
 * a stored preference says it was already done.
 */
package br.org.ralretec.edu.presentation.ui.help

import mediapicker.MediaPicker
import mediapicker.MediaPickerCallback
import mediapicker.MediaResult

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope

import app.ageverification.AgeVerificationDialog
import app.ageverification.AgeVerificationWriteNumberDialog
import app.prefs.PreferenceStore
import app.resid.ViewIds
import app.util.showToast
import app.viewmodel.BaseDialogFragment
import app.remote.FirebaseFunctions.Companion.logScore

import br.org.ralretec.edu.R
import br.org.ralretec.edu.data.model.UserScore

import com.google.android.material.textfield.TextInputEditText

import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import zendesk.support.CreateRequest
import zendesk.support.Request
import zendesk.support.RequestProvider
import zendesk.support.Support
import zendesk.support.UploadProvider
import zendesk.support.UploadResponse

class TicketActivity : AppCompatActivity() {

    /**
     * Built once in onCreate; until then it is null, so menu and result handling reach it only
     * through safe calls.
     */
    private var mediaPicker: MediaPicker? = null
    /**
     * Both providers come from the Support singleton and stay null when it yields no provider, in
     * which case every call on them is skipped by the safe calls.
     */
    private var uploadProvider: UploadProvider? = null
    private var requestProvider: RequestProvider? = null
    /**
     * Counts uploads that were started but whose callback has not yet run; the progress dialog
     * closes only when it is back at zero.
     */
    private var pendingUploads: Int = 0
    /**
     * True from the moment sending starts until the request call answers; while it is true,
     * onDestroy keeps the uploaded attachments.
     */
    private var submitted = false
    private var progressDialog: ProgressDialog? = null
    private val defaultMimeType = "application/octet-stream"
    /**
     * Tokens of successfully uploaded attachments, sent with the ticket and cleared once the
     * ticket is created.
     */
    private val uploadedTokens: ArrayList<String> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set first, because the toolbar and text watcher steps look up views
        // that would otherwise be missing and throw at the !! checks.
        setContentView(R.layout.activity_ticket)
        initProviders()
        initImagePicker()
        setupToolbar()
        bindTextWatchers()
    }

    private fun initProviders() {
        uploadProvider = Support.INSTANCE.provider()?.uploadProvider()
        requestProvider = Support.INSTANCE.provider()?.requestProvider()
    }

    private fun initImagePicker() {
        mediaPicker = MediaPicker.from(this)
            .withContentType("image/*")
            .withAllowMultiple(true)
            .build()
    }

    private fun setupToolbar() {
        findViewById<Toolbar>(ViewIds.ticketToolbar).apply {
            title = getString(R.string.talk_with_us)
            setSupportActionBar(this)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
        }
    }

    private fun bindTextWatchers() {
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            // Every edit reruns onPrepareOptionsMenu, which enables send only while both fields
            // hold text.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                invalidateOptionsMenu()
            }
        }

        findViewById<TextInputEditText>(ViewIds.ticketSubjectInput)!!.addTextChangedListener(watcher)
        findViewById<TextInputEditText>(ViewIds.ticketDescriptionInput)!!.addTextChangedListener(watcher)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_upload_attachment, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The tokens are kept, so onDestroy deletes the attachments of a ticket that was
                // never sent.
                finish()
            }
            R.id.action_attachment -> mediaPicker?.showDialog(supportFragmentManager)
            // This branch returns true itself, while the home and attachment branches fall through
            // to the superclass call.
            R.id.action_send -> {
                showProgress(getString(R.string.zendesk_creating_ticket))?.show()
                submitted = true

                val request = buildCreateRequest()
                requestProvider?.createRequest(request, object : ZendeskCallback<Request>() {
                    // The token list is cleared before submitted is reset, so onDestroy after
                    // finish finds nothing to delete even though submitted is false.
                    override fun onSuccess(createdRequest: Request) {
                        invalidateOptionsMenu()
                        ensureProgressDialog()?.dismiss()
                        this@TicketActivity.logScore(UserScore.SUBMIT_TICKET)
                        uploadedTokens.clear()
                        submitted = false
                        setResult(Activity.RESULT_OK)
                        finish()
                    }

                    // The tokens remain, so a retry sends the same attachments, and resetting
                    // submitted means leaving the screen now deletes them.
                    override fun onError(errorResponse: ErrorResponse) {
                        ensureProgressDialog()?.dismiss()
                        this@TicketActivity.showToast(errorResponse.reason)
                        submitted = false
                    }
                })

                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.findItem(R.id.action_send)?.isEnabled = isFormFilled()
        return super.onPrepareOptionsMenu(menu)
    }

    public override fun onResume() {
        super.onResume()
        checkAgeDialog()
    }

    /**
     * The preference is read once per resume, outside the coroutine, and while it is false a
     * non-cancelable dialog appears again on every resume. A true remote config flag picks the
     * dialog that asks for a written number; otherwise the plain dialog is used.
     */
    private fun checkAgeDialog() {
        val preferenceStore = PreferenceStore(this)
        val alreadySubmitted = preferenceStore.getBoolean("ageVerification", false)
        lifecycleScope.launchWhenResumed {
            if (!alreadySubmitted) {
                val dialog: BaseDialogFragment
                dialog = if (FirebaseRemoteConfig.getInstance().getBoolean("age_verification_numbers_probability"))
                    AgeVerificationWriteNumberDialog()
                else
                    AgeVerificationDialog()

                dialog.isCancelable = false
                dialog.show(supportFragmentManager,
                    null)
            }
        }
    }

    override fun onDestroy() {
        // Dismissing here keeps the progress dialog's window from outliving the activity.
        progressDialog?.dismiss()
        super.onDestroy()
        // Attachments uploaded for a ticket that was never sent are removed again
        if (!submitted) {
            for (fileToken in uploadedTokens) {
                uploadProvider?.deleteAttachment(fileToken, null)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mediaPicker?.handleActivityResult(requestCode,
            resultCode,
            data,
            object : MediaPickerCallback<List<MediaResult>> {

                override fun onResult(imagePaths: List<MediaResult>?) {
                    // A null or empty result starts no upload and shows no dialog.
                    if (!imagePaths.isNullOrEmpty()) {
                        showProgress(getString(R.string.zendesk_uploading_file))?.show()
                        val size = imagePaths.size
                        for (i in 0 until size) {
                            val imagePath = imagePaths[i]
                            // The file name doubles as the attachment name, and the mime type is
                            // resolved from the picked uri.
                            uploadProvider?.uploadAttachment(imagePath.file.name, imagePath.file, resolveMimeType(applicationContext, imagePath.uri), object : ZendeskCallback<UploadResponse>() {
                                override fun onSuccess(response: UploadResponse?) {
                                    // An answer without an attachment adds no token but still
                                    // counts as a finished upload.
                                    if (response?.attachment != null) {
                                        uploadedTokens.add(response.token!!)
                                    }

                                    pendingUploads--
                                    dismissProgressDialog()
                                }

                                override fun onError(error: ErrorResponse) {
                                    pendingUploads--
                                    dismissProgressDialog()
                                }
                            })

                            // For three picked images, the counter rises to three; each callback
                            // lowers it by one, and only the third callback, which brings it to
                            // zero, closes the dialog.
                            pendingUploads++
                        }
                    }
                }
            })
    }

    private fun resolveMimeType(context: Context, uri: Uri?): String {
        val contentResolver = context.contentResolver
        return if (uri != null)
            // A uri whose type the content resolver does not know falls back to the default type,
            // as does a null uri.
            contentResolver.getType(uri) ?: defaultMimeType
        else
            defaultMimeType
    }

    /**
     * Creates the single progress dialog lazily and reuses it for both the upload and the ticket
     * messages, so showing one message replaces the other.
     */
    private fun ensureProgressDialog(): ProgressDialog? {
        if (progressDialog == null) {
            progressDialog = ProgressDialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog).apply {
                isIndeterminate = true
            }
        }
        return progressDialog
    }

    private fun showProgress(message: String): ProgressDialog? {
        ensureProgressDialog()?.setMessage(message)
        return ensureProgressDialog()
    }

    private fun dismissProgressDialog() {
        // Both conditions are needed: uploads still in flight keep the dialog open, and a dialog
        // that is already closed is left alone.
        if (isIdle() && (ensureProgressDialog()?.isShowing == true)) {
            ensureProgressDialog()?.dismiss()
        }
    }

    /**
     * Only emptiness is checked, so a field holding just spaces counts as filled.
     */
    private fun isFormFilled(): Boolean =
        findViewById<TextInputEditText>(ViewIds.ticketSubjectInput)!!.text.toString().isNotEmpty() &&
            findViewById<TextInputEditText>(ViewIds.ticketDescriptionInput)!!.text.toString().isNotEmpty()

    private fun isIdle(): Boolean = this.pendingUploads == 0

    /**
     * The tags carry the platform, a fixed label, the SDK level (for example os_33 on SDK 33) and
     * the screen name, and the collected tokens go along as attachments.
     */
    private fun buildCreateRequest(): CreateRequest {
        val request = CreateRequest()
        request.tags = listOf("android",
            "v78",
            "os_${Build.VERSION.SDK_INT}",
            "TICKET_ACTIVITY")
        request.description = findViewById<TextInputEditText>(ViewIds.ticketDescriptionInput)!!.text.toString()
        request.subject = findViewById<TextInputEditText>(ViewIds.ticketSubjectInput)!!.text.toString()
        request.attachments = uploadedTokens
        return request
    }
}
