/*
 * Runs the screen where a signed-in user confirms their email address with a four-character code,
 * and sends them to the main screen once the account reports the email as verified. Each time the
 * account is confirmed unverified, checkActivated reloads it again ten seconds later. Entering the
 * code calls a cloud function, and a 200 reply triggers an immediate recheck. A resend button is
 * locked behind a countdown whose length comes from remote config. The shared checkingEnabled flag
 * makes sure the jump to the main screen happens at most once.
 */
package br.org.ralretec.edu.presentation.ui.auth.emailverification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import br.org.ralretec.edu.R
import br.org.ralretec.edu.presentation.ui.MainActivity
import br.org.ralretec.edu.presentation.ui.auth.LoginActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.tapadoo.alerter.Alerter
import app.dialog.InfoDialog
import app.remote.CloudFunction
import app.remote.FirebaseFunctions
import app.util.AnalyticsEvent
import app.util.runDelayed
import app.analytics.hideKeyboard
import app.util.logActivityEvent
import org.koin.androidx.viewmodel.ext.android.viewModel
import settings.SettingViewModel
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class EmailVerificationActivity : AppCompatActivity() {

    private lateinit var firebaseAuth: FirebaseAuth
    private val presenter: SettingViewModel by viewModel()

    /**
     * Read once when the activity is constructed; the remote-config double is truncated, so a
     * value of 1.5 gives a one-minute countdown.
     */
    private val waitTimeMinutes = FirebaseRemoteConfig.getInstance().getDouble("wait_time_email_verification").toLong()

    /**
     * Cleared just before goToMain so a late reload callback cannot open the main screen a second
     * time.
     */
    private var checkingEnabled: Boolean = true

    private val tiedt_edu_input_code by lazy { ActivityCompat.requireViewById<EditText>(this, R.id.tiedt_edu_input_code) }
    private val btn_edu_resend_code by lazy { ActivityCompat.requireViewById<Button>(this, R.id.btn_edu_resend_code) }
    private val btn_forgot_email by lazy { ActivityCompat.requireViewById<Button>(this, R.id.btn_forgot_email) }
    private val tv_email_verification_description by lazy { ActivityCompat.requireViewById<TextView>(this, R.id.tv_email_verification_description) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_email_verification)
        logActivityEvent(
            AnalyticsEvent.VERIFY_EMAIL_START,
            "${EmailVerificationActivity::class.java.name}.onCreate()"
        )

        firebaseAuth = FirebaseAuth.getInstance()

        // Without a signed-in user there is no email to verify, so the user is sent to login and
        // every activity in the task is finished.
        if(firebaseAuth.currentUser == null){
            startActivity(Intent(this, LoginActivity::class.java))
            finishAffinity()
        }

        // The text watcher must be attached before the extra is applied below, so that a prefilled
        // code goes through the same verification path.
        setupListeners()

        // The resend button starts locked; the user must wait out the countdown before requesting
        // another code.
        startResendCountdown()

        // Setting a four-character code from the extras fires afterTextChanged, which starts
        // verification straight away.
        intent.extras?.let {
            tiedt_edu_input_code.setText(it.getString("code", ""))
        }

        // Starts the polling loop that detects verification done outside this screen, for example
        // through a link.
        checkActivated()
    }

    private fun showVerifyingCode() {
        Alerter.create(this).setTitle(R.string.verifying_code)
            .setText(R.string.just_a_moment)
            .setBackgroundColorRes(R.color.colorPrimary)
            .setDuration(5000).enableSwipeToDismiss().show()
    }

    private fun setupListeners() {
        btn_edu_resend_code.setOnClickListener {
            resendVerificationCode()
            logActivityEvent(
                AnalyticsEvent.REQUEST_ACTIVATION_CODE,
                "${EmailVerificationActivity::class.java.name}.onCreate()"
            )
        }

        btn_forgot_email.setOnClickListener {
            requestVerification()
        }

        tiedt_edu_input_code.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Only a length of exactly four triggers a request, and every edit that brings the
                // text back to four sends another one.
                if (s?.toString()?.length == 4) {
                    showVerifyingCode()
                    val code = s?.toString()
                    verifyCode(code)
                    this@EmailVerificationActivity.hideKeyboard()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // A tap on the trailing drawable explains delays; a tap elsewhere opens the keyboard
        tiedt_edu_input_code.setOnTouchListener { _, event ->
            val text: EditText = tiedt_edu_input_code ?: return@setOnTouchListener false
            if (event.action == MotionEvent.ACTION_UP) {
                // Index 2 of compoundDrawables is the right-hand drawable, so this tests whether
                // the tap landed within that drawable's width from the right edge.
                if (event.x >= text.width - text.compoundDrawables[2].bounds.width()) {
                    this.hideKeyboard()
                    InfoDialog.newInstance(
                        "Não recebeu o e-mail ou está demorando?",
                        getString(R.string.verification_reason)
                    ).show(supportFragmentManager, null)
                } else {
                    val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    text.requestFocus()
                    manager.showSoftInput(text, InputMethodManager.SHOW_FORCED)
                }
            }

            // Returning true consumes the touch, which is why focus and the soft keyboard are
            // handled by hand in the branch above.
            return@setOnTouchListener true
        }

        tv_email_verification_description.text = getString(R.string.email_not_verified_description, firebaseAuth.currentUser?.email)

        val config = FirebaseRemoteConfig.getInstance()
        // The remote list is comma separated, and findAnyOf below matches any entry as a substring
        // of the email, ignoring case.
        val delayedServers = config.getString("delayed_servers").split(",")
        // With no email there is nothing to match, so the provider warning is skipped.
        val email = firebaseAuth.currentUser?.email ?: return

        if (email.findAnyOf(delayedServers, ignoreCase = true) != null) {
            Alerter.create(this).setTitle("E-mail demorando?")
                .setText("Estamos com dificuldades em entregar emails para esse provedor. O seu código pode demorar até 24h para chegar na sua caixa de entrada ou caixa de spam..")
                .setBackgroundColorRes(R.color.deep_orange_500).enableInfiniteDuration(true).enableSwipeToDismiss().show()
        }
    }

    private fun startResendCountdown() {
        btn_edu_resend_code.isEnabled = false
        // The total is minutes converted to milliseconds, ticking once per second; with two
        // minutes it starts at 120000 ms.
        val timer = object : CountDownTimer(waitTimeMinutes * 60 * 1000, 1000) {
            override fun onFinish() {
                btn_edu_resend_code.isEnabled = true
                btn_edu_resend_code.text = getString(R.string.resend_email)
            }

            override fun onTick(millisUntilFinished: Long) {
                // At 75000 ms left, minute is 1 and second is 15, so the button reads 01:15.
                val minute = (millisUntilFinished / 60000)
                val second = (millisUntilFinished % 60000) / 1000
                btn_edu_resend_code.text = "Re-enviar novamente em ${String.format("%02d", minute)}:${String.format("%02d", second)}"
            }
        }

        timer.start()
    }

    private fun requestVerification() {
        presenter.requestVerification(this)
    }

    private fun goToMain() {
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)

        logActivityEvent(
            AnalyticsEvent.VERIFY_EMAIL_FINISH,
            "${EmailVerificationActivity::class.java.name}.verifyEmail()"
        )

        finishAffinity()
    }

    /**
     * Restarts the same countdown as startResendCountdown and then asks the cloud function to send
     * a new code to the current user.
     */
    private fun resendVerificationCode() {
        btn_edu_resend_code.isEnabled = false
        val timer = object : CountDownTimer(waitTimeMinutes * 60 * 1000, 1000) {
            override fun onFinish() {
                btn_edu_resend_code.isEnabled = true
                btn_edu_resend_code.text = getString(R.string.resend_email)
            }

            override fun onTick(millisUntilFinished: Long) {
                val minute = (millisUntilFinished / 60000)
                val second = (millisUntilFinished % 60000) / 1000
                btn_edu_resend_code.text = "Re-enviar novamente em ${String.format("%02d", minute)}:${String.format("%02d", second)}"
            }
        }

        timer.start()

        // The non-null assertion throws if the user signed out while this screen was open.
        val idUser = firebaseAuth.currentUser!!.uid

        val data = hashMapOf(
            "id" to idUser
        )

        FirebaseFunctions.call(CloudFunction.REQUEST_ACTIVATION_CODE, data, {
            // A missing or non-Int status is treated as 447, so it falls into the
            // temporary-failure branch.
            val status = it["status"] as? Int ?: 447

            val snackbar = Alerter.create(this).setTitle(R.string.check_your_email)
                .setBackgroundColorRes(R.color.error).enableInfiniteDuration(true).enableSwipeToDismiss()

            when (status) {
                // Any of these codes stops the countdown and leaves the button disabled, so no
                // further resend is possible from this screen.
                421, 447, 452, 498, 510, 550, 554, 602, 605, 612 -> {
                    timer.cancel()
                    // Only 447 and 452 get the lighter colour and the temporary-problem message;
                    // the other listed codes get the invalid-email message.
                    if (status == 447 || status == 452) {
                        snackbar.setBackgroundColorRes(R.color.red_200)

                        with(btn_edu_resend_code) {
                            text = "Re-enviar código"
                            isEnabled = false
                        }

                        snackbar.setText(getString(R.string.invalid_email_temp)).show()
                    } else {
                        with(btn_edu_resend_code) {
                            text = "Re-enviar código"
                            isEnabled = false
                        }

                        snackbar.setText(getString(R.string.invalid_email)).show()
                    }
                }
                else -> {
                    // Any other status counts as sent, so the countdown keeps running and a
                    // five-second success banner is shown.
                    snackbar.enableInfiniteDuration(false).setDuration(5000)
                        .setBackgroundColorRes(R.color.success)
                        .setText(getString(R.string.check_your_email_description)).show()
                }
            }
        }, {
            it.printStackTrace()
            Alerter.create(this).setTitle(R.string.check_your_email)
                .setText(R.string.try_again).setBackgroundColorRes(R.color.error)
                .setDuration(5000).enableSwipeToDismiss().show()
        })
    }

    /**
     * The server decides whether the code is valid; a success only triggers a recheck, and
     * navigation still waits until the reloaded user reports a verified email.
     */
    private fun verifyCode(code: String?) {
        val data = hashMapOf(
            "code" to code
        )

        FirebaseFunctions.call(CloudFunction.VERIFY, data, {
            val status = it["status"]
            when(status) {
                200 -> {
                    checkActivated()
                }
                else -> {
                    Alerter.create(this).setTitle(R.string.invalid_code)
                        .setText(R.string.bad_code_email).setBackgroundColorRes(R.color.error)
                        .setDuration(5000).enableSwipeToDismiss().show()
                }
            }
        }, {
            it.printStackTrace()
            Alerter.create(this)
                .setText(R.string.try_again).setBackgroundColorRes(R.color.error)
                .setDuration(5000).enableSwipeToDismiss().show()
        })
    }

    /**
     * Holding the job lets each call to checkActivated cancel the coroutine launched by the
     * previous call.
     */
    private var checkJob: Job = Job()

    private fun checkActivated() {
        // Cancelling first keeps a code submission and the timed poll from running two launches at
        // once.
        checkJob.cancel()
        checkJob = CoroutineScope(Dispatchers.Main).launch {
            if(checkingEnabled){
                // Reloading refreshes isEmailVerified from the server; the cached user would not
                // show a verification made elsewhere.
                firebaseAuth.currentUser?.reload()?.addOnSuccessListener{
                    if(firebaseAuth.currentUser?.isEmailVerified == true  && checkingEnabled){
                        checkingEnabled = false
                        goToMain()
                    }else{
                        // Reschedules the same check ten seconds later, so polling continues while
                        // the account is unverified and checking is still enabled.
                        runDelayed(TimeUnit.SECONDS.toMillis(10)){
                            checkActivated()
                        }
                    }
                }
            }
        }

    }

    companion object
}
