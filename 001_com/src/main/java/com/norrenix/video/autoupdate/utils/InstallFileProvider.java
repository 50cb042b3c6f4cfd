/*
 * Subclasses FileProvider with no changes, so it behaves exactly like FileProvider.
 */
package com.norrenix.video.autoupdate.utils;

import androidx.core.content.FileProvider;

public class InstallFileProvider extends FileProvider {
}
