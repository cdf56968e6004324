package io.sentry.hints

/**
 * An app mapper that the presenters and repositories hold (kind as the injection code builds it);
 * its mappings were inlined where they are used, so nothing here is called.
 */
class i_2(val kind: Int)
