package sync

/**
 * Marks AppInitializer as one of the app's start-up actions; it declares nothing.
 */
interface AutoSyncAction
