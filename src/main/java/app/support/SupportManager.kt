/*
 * Wraps the Zendesk support SDK behind a lazily created singleton. The first getInstance call
 * initializes the SDK from string resources, so it must run before any other method here. The open
 * methods launch the SDK's help center and article screens with the contact button hidden.
 * setUserIdentity attaches an anonymous name and email identity, and submitRequest creates a
 * support request, forwarding the result to the given callbacks.
 */
package app.support

import android.app.Activity
import android.content.Context
import br.org.ralretec.edu.R
import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback
import zendesk.core.AnonymousIdentity
import zendesk.core.Zendesk
import zendesk.support.CreateRequest
import zendesk.support.Request
import zendesk.support.Support
import zendesk.support.guide.HelpCenterActivity
import zendesk.support.guide.ViewArticleActivity

class SupportManager private constructor() {
    companion object {
        private var instance: SupportManager? = null

        /**
         * The context is used only when the instance is first created; later calls ignore it and
         * return the stored instance.
         */
        fun getInstance(context: Context): SupportManager {
            return instance ?: synchronized(this) {
                val newInstance = SupportManager()

                newInstance.initZendesk(context)

                instance = newInstance

                return newInstance
            }
        }
    }

    fun openHelpCenter( activity: Activity ) {
        val articleActivityConfig = ViewArticleActivity.builder()
            .withContactUsButtonVisible( false )
            .config()

        HelpCenterActivity.builder()
            .withContactUsButtonVisible( false )
            .withShowConversationsMenuButton( false )
            .withCategoriesCollapsed( true )
            .show(
                activity, articleActivityConfig
            )

    }

    fun openArticle( activity: Activity, articleId: Long, ) {
        val articleActivityConfig = ViewArticleActivity.builder()
            .withContactUsButtonVisible( false )
            .config()

        HelpCenterActivity.builder().withContactUsButtonVisible( false )
            .show(
                activity, articleActivityConfig
            )
        // Starts the help center first and then the article screen, so the article opens on top of
        // the help center.
        ViewArticleActivity.builder( articleId )
            .withContactUsButtonVisible( false ).show( activity )
    }

    fun openSectionArticles( activity: Activity, articles: List<Long>, ) {
        val articleActivityConfig = ViewArticleActivity.builder()
            .withContactUsButtonVisible( false )
            .config()

        // The given IDs are passed to the SDK as section IDs, limiting the help center to the
        // articles of those sections.
        HelpCenterActivity.builder()
            .withArticlesForSectionIds( articles )
            .withContactUsButtonVisible( false )
            .show(
                activity, articleActivityConfig
            )
    }

    private fun initZendesk( context: Context) {
        // Turns on the SDK's own logging.
        com.zendesk.logger.Logger.setLoggable(true)

        Zendesk.INSTANCE.init(
            context,
            context.getString(R.string.urlZendesk),
            context.getString(R.string.idAplicativo),
            context.getString(R.string.tokenAplicativo))

        // Support is initialized from the already initialized Zendesk instance, so this order must
        // be kept.
        Support.INSTANCE.init(Zendesk.INSTANCE)
    }

    /**
     * Replaces the identity for later SDK calls with an anonymous one that carries the given name
     * and email.
     */
    fun setUserIdentity(name: String, email: String ) {
        Zendesk.INSTANCE.setIdentity( AnonymousIdentity.Builder()
            .withNameIdentifier(name)
        .withEmailIdentifier(email)
            .build() )
    }

    fun submitRequest( content: String, subject: String, tags: List<String> = emptyList(), onSuccess: (request: Request) -> Unit = {}, onFailure: (errorResponse: ErrorResponse)->Unit = {} ) {
        // When the SDK returns no provider, the safe calls below skip the request, and neither
        // callback runs.
        val requestProvider = Support.INSTANCE.provider()?.requestProvider()

        val request = CreateRequest().apply {
            description = content
            this.subject = subject
            this.tags = tags
        }

        // The SDK calls exactly one of these overrides, which forward to the caller's lambdas;
        // both lambdas default to doing nothing.
        requestProvider?.createRequest(
            request,

            object : ZendeskCallback<Request>() {
                override fun onSuccess(body: Request) {
                    onSuccess.invoke(body)
                }

                override fun onError(errorResponse: ErrorResponse) {
                    onFailure(errorResponse)
                }
            }
        )
    }
}
