package ic

/**
 * The page a post container is injected into (IUserMetaService.injectPost); its callers read no
 * member of it.
 */
interface PageContext
