/*
 * Adds five read-only lookup maps to Res, one for each resource kind, each keyed by a String. Each
 * map is built by lazy on first read as an empty mutable map, and callers see it only through the
 * read-only Map type.
 */
package evtalia.composeapp.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * The lazy delegate creates one instance on first read and returns that same instance afterwards;
 * while the map is empty, get with any key returns null.
 */
@ExperimentalResourceApi
public val Res.allDrawableResources: Map<String, DrawableResource> by lazy { mutableMapOf<String, DrawableResource>() }

@ExperimentalResourceApi
public val Res.allStringResources: Map<String, StringResource> by lazy { mutableMapOf<String, StringResource>() }

@ExperimentalResourceApi
public val Res.allStringArrayResources: Map<String, StringArrayResource> by lazy { mutableMapOf<String, StringArrayResource>() }

@ExperimentalResourceApi
public val Res.allPluralStringResources: Map<String, PluralStringResource> by lazy { mutableMapOf<String, PluralStringResource>() }

@ExperimentalResourceApi
public val Res.allFontResources: Map<String, FontResource> by lazy { mutableMapOf<String, FontResource>() }
