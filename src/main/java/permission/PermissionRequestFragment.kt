package permission

import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

/**
 * A fragment without a view that asks for one permission at a time for a PermissionBuilder: a
 * granted one is added to the builder's granted set, and either way the asking task hands on.
 */
class PermissionRequestFragment : Fragment() {
    private var builder: PermissionBuilder? = null
    private var task: PermissionRequester? = null
    private var permission: String? = null
    private var isGranted: (() -> Boolean)? = null

    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        onAnswer(granted)
    }

    private val settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onAnswer(isGranted?.invoke() == true)
    }

    fun requestPermissionNow(builder: PermissionBuilder, task: PermissionRequester, permission: String) {
        this.builder = builder
        this.task = task
        this.permission = permission
        permissionLauncher.launch(permission)
    }

    /**
     * For a permission granted on a system settings screen: isGranted is asked once the user
     * comes back.
     */
    fun requestSettingNow(builder: PermissionBuilder, task: PermissionRequester, permission: String, intent: Intent, isGranted: () -> Boolean) {
        this.builder = builder
        this.task = task
        this.permission = permission
        this.isGranted = isGranted
        settingsLauncher.launch(intent)
    }

    private fun onAnswer(granted: Boolean) {
        val builder = builder ?: return
        val task = task ?: return
        if (granted) {
            builder.grantedPermissions.add(permission!!)
        }
        this.builder = null
        this.task = null
        this.isGranted = null
        task.next()
    }
}
