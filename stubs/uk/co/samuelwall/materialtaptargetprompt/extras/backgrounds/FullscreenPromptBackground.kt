// Stand-in for the background that covers the whole screen.
package uk.co.samuelwall.materialtaptargetprompt.extras.backgrounds

import uk.co.samuelwall.materialtaptargetprompt.extras.PromptBackground

class FullscreenPromptBackground : PromptBackground()
