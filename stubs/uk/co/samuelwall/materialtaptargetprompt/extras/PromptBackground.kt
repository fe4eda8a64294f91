// Stand-in for the library's prompt background base class.
package uk.co.samuelwall.materialtaptargetprompt.extras

abstract class PromptBackground
