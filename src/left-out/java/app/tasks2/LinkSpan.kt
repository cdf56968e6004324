// LEFT OUT OF THE BUILD (this tree is not compiled).
// Moved verbatim from src/main/java/app/tasks2/LinkSpan.kt: the constructor R8 merged into the
// app's ClickableSpan from a library ClickableSpan (kind 3, whose click and draw do nothing beyond
// ClickableSpan's defaults). Its owner type, links.LinkOwner, is an obfuscated library class with no
// public counterpart, and no code of the app builds a LinkSpan through it.
package app.tasks2

import links.LinkOwner

    constructor(target: LinkOwner) : this(target, 3)
