package com.prisaria.revistasoho.android.configuration;

import android.content.res.Resources;

import com.prisaria.revistasoho.android.R;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The build's settings, read from res/values/settings.xml.
 */
@Singleton
public class SettingsService {
    @Inject Resources _resources;

    public boolean isAdobeContentViewer() {
        return _resources.getBoolean(R.bool.is_adobe_content_viewer);
    }

    /**
     * The publisher's server, ending in a slash.
     */
    public String getServerUrl() {
        return _resources.getString(R.string.server_url);
    }
}
