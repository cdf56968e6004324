package resource

/**
 * The listener type that resource.registry.ResourceRegistry keeps: the first commit names it but
 * declares it nowhere, and nothing calls it.
 */
interface ResourceListener
