package meta

/**
 * The type of app.holders.ValueHolder's descriptor: the first commit names it but declares it
 * nowhere, and nothing reads its members.
 */
interface Descriptor
