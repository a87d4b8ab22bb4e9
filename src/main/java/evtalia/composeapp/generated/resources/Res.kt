package evtalia.composeapp.generated.resources

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

/**
 * Both helpers put the same folder prefix before [path], so [path] is relative to this module's
 * resource folder.
 */
@OptIn(ExperimentalResourceApi::class, org.jetbrains.compose.resources.InternalResourceApi::class)
public object Res {
  /**
   * Reads the bytes of the resource file at [path] inside this module's compose resources directory.
   */
  @ExperimentalResourceApi
  public suspend fun readBytes(path: String): ByteArray =
    readResourceBytes("composeResources/evtalia.composeapp.generated.resources/" + path)

  /**
   * Returns the URI of the resource file at [path] inside this module's compose resources directory.
   */
  @ExperimentalResourceApi
  public fun getUri(path: String): String =
    getResourceUri("composeResources/evtalia.composeapp.generated.resources/" + path)

  /**
   * Holder objects for resource accessors; none declares members here.
   */
  public object drawable

  public object string

  public object array

  public object plurals

  public object font
}
