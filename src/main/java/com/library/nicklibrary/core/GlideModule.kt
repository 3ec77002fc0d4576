/*
 * Subclasses AppGlideModule without overriding anything, so Glide keeps its default configuration.
 */
package com.library.nicklibrary.core

import com.bumptech.glide.module.AppGlideModule

class GlideModule : AppGlideModule()
