package com.prisaria.revistasoho.android.distribution;

import com.prisaria.revistasoho.android.entitlement.EntitlementService;

import javax.inject.Singleton;

/**
 * The content-viewer build's provider: it signs in the same way as EntitlementService.
 */
@Singleton
public class DistributionService extends EntitlementService { }
