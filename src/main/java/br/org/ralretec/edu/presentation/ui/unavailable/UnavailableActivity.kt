/*
 * Shows one of two blocking screens, chosen by an AvailabilityStatus passed in the launching
 * intent's extras under "status". onCreate reads the status, sets the matching layout, then calls
 * bindClickListeners, which needs status already assigned and the view already set. The
 * update-required screen opens the store listing, and the maintenance screen just closes the
 * activity.
 */
package br.org.ralretec.edu.presentation.ui.unavailable

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.ButtonCardBinding
import app.ui.binding.CardActionBinding
import br.org.ralretec.edu.R

class UnavailableActivity : AppCompatActivity() {
    lateinit var status : AvailabilityStatus
    /**
     * Both bindings are lazy, so only the one handed to setContentView is ever inflated.
     */
    val updateBinding: ButtonCardBinding by lazy { ButtonCardBinding.inflate(layoutInflater) }
    val maintenanceBinding: CardActionBinding by lazy { CardActionBinding.inflate(layoutInflater) }

    private fun bindClickListeners() {
        // Any status other than these two gets the maintenance layout from onCreate but no click
        // listener.
        when(status){
            AvailabilityStatus.UPDATE_REQUIRED -> updateBinding.button.setOnClickListener { openStore(it) }
            AvailabilityStatus.UNDER_MAINTENANCE -> maintenanceBinding.button.setOnClickListener { onCloseClick(it) }
            else -> {}
        }
    }

    fun onCloseClick(view: View){
        finish()
    }

    fun openStore(view: View) {
        // Debug builds carry a ".dev" suffix; the store only knows the release id
        val appId = packageName.removeSuffix(".dev")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=".plus(appId)))
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        } else {
            Toast.makeText(
                this,
                getString(R.string.activity_not_fount_exception),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This throws if the activity is started without extras, and the cast on the next line
        // throws if "status" is missing or not an AvailabilityStatus.
        val extras = intent.extras!!
        status = extras.get("status") as AvailabilityStatus
        when(status){
            AvailabilityStatus.UPDATE_REQUIRED -> setContentView(updateBinding.root)
            else -> setContentView(maintenanceBinding.root)
        }
        bindClickListeners()
    }
}
