/*
 * Supplies the application-wide objects for the Dagger graph: the MainApplication under three
 * types, its graph and resources, a database helper, a download manager, an animator factory, the
 * connectivity service, an authentication provider, an image loader and a scheduled thread pool.
 * Most providers read the MainApplication stored at construction, and several reach back into that
 * application's own graph, so the graph must exist before those providers run. The annotation
 * lists the classes the graph may inject and those whose static fields it fills. Providers marked
 * @Singleton run at most once per graph.
 */
package com.prisaria.revistasoho.android;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import com.adobe.dps.sdk.ViewerSdkService;
import com.adobe.reader.ARApp;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.prisaria.revistasoho.android.analytics.AnalyticsAppStartCloseMonitor;
import com.prisaria.revistasoho.android.analytics.AnalyticsFolioController;
import com.prisaria.revistasoho.android.analytics.AnalyticsOverlayTrackingMonitor;
import com.prisaria.revistasoho.android.analytics.OmnitureTracker;
import com.prisaria.revistasoho.android.analytics.TrackerService;
import com.prisaria.revistasoho.android.analytics.TrackerServiceUtils;
import com.prisaria.revistasoho.android.analytics.overlays.OverlayStartTracker;
import com.prisaria.revistasoho.android.analytics.overlays.OverlayTracker;
import com.prisaria.revistasoho.android.analytics.overlays.VideoOverlayTracker;
import com.prisaria.revistasoho.android.auth.AuthProgressDialogFactory;
import com.prisaria.revistasoho.android.auth.AuthenticationFragment;
import com.prisaria.revistasoho.android.auth.AuthenticationHandler;
import com.prisaria.revistasoho.android.auth.AuthenticationHandlerFactory;
import com.prisaria.revistasoho.android.auth.AuthenticationProvider;
import com.prisaria.revistasoho.android.configuration.SettingsService;
import com.prisaria.revistasoho.android.content.AssetView;
import com.prisaria.revistasoho.android.content.ContentFactory;
import com.prisaria.revistasoho.android.content.CrossfadeView;
import com.prisaria.revistasoho.android.content.HtmlAssetView;
import com.prisaria.revistasoho.android.content.MediaPlaybackManager;
import com.prisaria.revistasoho.android.content.MemoryManager;
import com.prisaria.revistasoho.android.content.RendererFactory;
import com.prisaria.revistasoho.android.content.delegates.ContentLifecycleDelegateFactory;
import com.prisaria.revistasoho.android.content.overlays.AnimatorSetFactory;
import com.prisaria.revistasoho.android.content.overlays.BackgroundAudioService;
import com.prisaria.revistasoho.android.content.overlays.ButtonOverlayView;
import com.prisaria.revistasoho.android.content.overlays.CrossfadeOverlayView;
import com.prisaria.revistasoho.android.content.overlays.CustomVideoControls;
import com.prisaria.revistasoho.android.content.overlays.CustomVideoView;
import com.prisaria.revistasoho.android.content.overlays.FullscreenCustomVideoControls;
import com.prisaria.revistasoho.android.content.overlays.FullscreenVideoActivity;
import com.prisaria.revistasoho.android.content.overlays.ImageOverlayView;
import com.prisaria.revistasoho.android.content.overlays.ImagePanOverlayView;
import com.prisaria.revistasoho.android.content.overlays.ImageSequenceOverlayView;
import com.prisaria.revistasoho.android.content.overlays.MultiStateOverlayView;
import com.prisaria.revistasoho.android.content.overlays.ScrollableFrameOverlayView;
import com.prisaria.revistasoho.android.content.overlays.SlideshowAnimator;
import com.prisaria.revistasoho.android.content.overlays.VideoOverlayView;
import com.prisaria.revistasoho.android.content.overlays.binding.OverlayActionTasks;
import com.prisaria.revistasoho.android.content.overlays.binding.OverlayBindingActionService;
import com.prisaria.revistasoho.android.content.overlays.web.WebOverlayView;
import com.prisaria.revistasoho.android.distribution.DistributionService;
import com.prisaria.revistasoho.android.entitlement.DirectEntitlementParser;
import com.prisaria.revistasoho.android.entitlement.DirectEntitlementService;
import com.prisaria.revistasoho.android.entitlement.EntitlementService;
import com.prisaria.revistasoho.android.entitlement.EntitlementXmlParser;
import com.prisaria.revistasoho.android.foliomodel.parser.FolioXmlReader;
import com.prisaria.revistasoho.android.folioview.FolioActivity;
import com.prisaria.revistasoho.android.folioview.controller.ArticleContentViewController;
import com.prisaria.revistasoho.android.folioview.controller.ArticleViewController;
import com.prisaria.revistasoho.android.folioview.controller.FolioViewController;
import com.prisaria.revistasoho.android.folioview.controller.FolioViewUtils;
import com.prisaria.revistasoho.android.folioview.controller.NavigationController;
import com.prisaria.revistasoho.android.folioview.controller.ViewControllerFactory;
import com.prisaria.revistasoho.android.folioview.model.ContentViewModel;
import com.prisaria.revistasoho.android.folioview.model.FolioViewModel;
import com.prisaria.revistasoho.android.folioview.model.VideoOverlayViewModel;
import com.prisaria.revistasoho.android.folioview.toc.TocListAdapter;
import com.prisaria.revistasoho.android.folioview.toc.TocListItemView;
import com.prisaria.revistasoho.android.folioview.toc.TocListView;
import com.prisaria.revistasoho.android.folioview.view.ArticleInfoView;
import com.prisaria.revistasoho.android.folioview.view.ScrollView2D;
import com.prisaria.revistasoho.android.image.BitmapFactory;
import com.prisaria.revistasoho.android.image.BitmapPool;
import com.prisaria.revistasoho.android.jsapi.AnalyticsApi;
import com.prisaria.revistasoho.android.jsapi.ConfigurationApi;
import com.prisaria.revistasoho.android.jsapi.DeviceApi;
import com.prisaria.revistasoho.android.jsapi.DialogApi;
import com.prisaria.revistasoho.android.jsapi.FolioDataApi;
import com.prisaria.revistasoho.android.jsapi.JsApiMediator;
import com.prisaria.revistasoho.android.jsapi.LibraryApi;
import com.prisaria.revistasoho.android.jsapi.LibraryApiMediator;
import com.prisaria.revistasoho.android.jsapi.ReadingApi;
import com.prisaria.revistasoho.android.jsapi.ReadingApiMediator;
import com.prisaria.revistasoho.android.jsapi.SettingsApi;
import com.prisaria.revistasoho.android.jsapi.TransactionApi;
import com.prisaria.revistasoho.android.library.CoverGridView;
import com.prisaria.revistasoho.android.library.CoverView;
import com.prisaria.revistasoho.android.library.EntitlementBannerView;
import com.prisaria.revistasoho.android.library.FolioOpenController;
import com.prisaria.revistasoho.android.library.HtmlLibraryView;
import com.prisaria.revistasoho.android.library.PreviewCachingStrategyFactory;
import com.prisaria.revistasoho.android.library.model.LibraryModel;
import com.prisaria.revistasoho.android.library.model.LibraryViewModel;
import com.prisaria.revistasoho.android.library.operation.ArticleParse;
import com.prisaria.revistasoho.android.library.operation.BaseFolioDownload;
import com.prisaria.revistasoho.android.library.operation.BaseSectionDownload;
import com.prisaria.revistasoho.android.library.operation.DownloadManager;
import com.prisaria.revistasoho.android.library.operation.FolioArchive;
import com.prisaria.revistasoho.android.library.operation.FolioDownload;
import com.prisaria.revistasoho.android.library.operation.FolioParse;
import com.prisaria.revistasoho.android.library.operation.FolioPurchase;
import com.prisaria.revistasoho.android.library.operation.FolioUpdate;
import com.prisaria.revistasoho.android.library.operation.GetFolioInfo;
import com.prisaria.revistasoho.android.library.operation.LibraryUpdate;
import com.prisaria.revistasoho.android.library.operation.LoadPreview;
import com.prisaria.revistasoho.android.library.operation.OperationFactory;
import com.prisaria.revistasoho.android.library.operation.OperationManager;
import com.prisaria.revistasoho.android.library.operation.PartDownload;
import com.prisaria.revistasoho.android.library.operation.PersistenceUtils;
import com.prisaria.revistasoho.android.library.operation.RegisterReceipt;
import com.prisaria.revistasoho.android.library.operation.SectionDownload;
import com.prisaria.revistasoho.android.library.operation.SectionUpdate;
import com.prisaria.revistasoho.android.library.operation.SignIn;
import com.prisaria.revistasoho.android.library.operation.SignOut;
import com.prisaria.revistasoho.android.library.operation.StackDownloadManager;
import com.prisaria.revistasoho.android.library.operation.Subscribe;
import com.prisaria.revistasoho.android.library.operation.ViewFolio;
import com.prisaria.revistasoho.android.library.preview.FolioPreviewProvider;
import com.prisaria.revistasoho.android.library.preview.FolioPreviewProviderDependencyFactory;
import com.prisaria.revistasoho.android.library.settings.SettingsActivity;
import com.prisaria.revistasoho.android.library.settings.SettingsFragment;
import com.prisaria.revistasoho.android.library.settings.StorageSelectorFragment;
import com.prisaria.revistasoho.android.logging.LoggingService;
import com.prisaria.revistasoho.android.model.Article;
import com.prisaria.revistasoho.android.model.Folio;
import com.prisaria.revistasoho.android.model.FolioFactory;
import com.prisaria.revistasoho.android.model.OtherFolioPart;
import com.prisaria.revistasoho.android.model.Section;
import com.prisaria.revistasoho.android.model.Subscription;
import com.prisaria.revistasoho.android.net.HttpUrlConnectionFactory;
import com.prisaria.revistasoho.android.pdf.MuPdfLibrary;
import com.prisaria.revistasoho.android.pdf.PdfManager;
import com.prisaria.revistasoho.android.persistence.ApplicationOpenHelper;
import com.prisaria.revistasoho.android.persistence.ModelObjectCache;
import com.prisaria.revistasoho.android.persistence.PersistenceManager;
import com.prisaria.revistasoho.android.persistence.UpgradeHelper;
import com.prisaria.revistasoho.android.placeholder.SdcardBrowserActivity;
import com.prisaria.revistasoho.android.purchasing.PurchasingServiceFactory;
import com.prisaria.revistasoho.android.signal.SignalFactory;
import com.prisaria.revistasoho.android.signal.collection.SignalingArrayList;
import com.prisaria.revistasoho.android.signal.collection.SignalingHashMap;
import com.prisaria.revistasoho.android.utils.ActivityLifecycleService;
import com.prisaria.revistasoho.android.utils.AlertUtils;
import com.prisaria.revistasoho.android.utils.BitmapUtils;
import com.prisaria.revistasoho.android.utils.DeviceUtils;
import com.prisaria.revistasoho.android.utils.ExternalIntentHandler;
import com.prisaria.revistasoho.android.utils.FileUtils;
import com.prisaria.revistasoho.android.utils.FolioDescriptorUtils;
import com.prisaria.revistasoho.android.utils.HttpUtils;
import com.prisaria.revistasoho.android.utils.JsonUtils;
import com.prisaria.revistasoho.android.utils.MediaUtils;
import com.prisaria.revistasoho.android.utils.NetworkUtils;
import com.prisaria.revistasoho.android.utils.NotificationHelper;
import com.prisaria.revistasoho.android.utils.PreferencesService;
import com.prisaria.revistasoho.android.utils.RenditionUtils;
import com.prisaria.revistasoho.android.utils.SharedPreferencesFactory;
import com.prisaria.revistasoho.android.utils.StorageLocation;
import com.prisaria.revistasoho.android.utils.StorageLocationFactory;
import com.prisaria.revistasoho.android.utils.concurrent.BackgroundExecutor;
import com.prisaria.revistasoho.android.utils.concurrent.ThreadUtils;
import com.prisaria.revistasoho.android.utils.factories.ScrollerFactory;
import com.prisaria.revistasoho.android.utils.factories.StreamFactory;
import com.prisaria.revistasoho.android.utils.factories.ViewFactory;
import com.prisaria.revistasoho.android.web.WebViewUtils;
import com.prisaria.revistasoho.android.webview.DpsAbstractWebView;
import com.prisaria.revistasoho.android.webview.DpsWebViewClient;
import com.prisaria.revistasoho.android.webview.DpsWebViewGestureListener;
import com.prisaria.revistasoho.android.webview.DpsWebViewJavascriptInterface;
import com.prisaria.revistasoho.android.webview.InAppBrowserFragment;
import com.prisaria.revistasoho.android.webview.JavascriptEventToViewerGesture;

import dagger.ObjectGraph;
import dagger.Provides;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

import javax.inject.Singleton;

/**
 * The injects list must include each class handed to the graph's inject() or get() as an entry
 * point. library = true means bindings that nothing requests, such as the three names for the
 * application, raise no error.
 */
@dagger.Module(
            injects = {
                    ActivityLifecycleService.class,
                    AlertUtils.class,
                    AnalyticsAppStartCloseMonitor.class,
                    AnalyticsApi.class,
                    AnalyticsFolioController.class,
                    AnalyticsOverlayTrackingMonitor.class,
                    ApplicationOpenHelper.class,
                    Article.class,
                    ArticleContentViewController.class,
                    ArticleInfoView.class,
                    ArticleParse.class,
                    ArticleViewController.class,
                    AssetView.class,
                    AuthenticationFragment.class,
                    AuthenticationHandler.class,
                    AuthenticationHandlerFactory.class,
                    AuthProgressDialogFactory.class,
                    BackgroundAudioService.class,
                    BackgroundExecutor.class,
                    BitmapFactory.class,
                    BitmapPool.class,
                    BitmapUtils.class,
                    ButtonOverlayView.class,
                    SettingsService.class,
                    ContentFactory.class,
                    ContentLifecycleDelegateFactory.class,
                    ContentViewModel.class,
                    CoverGridView.class,
                    CoverView.class,
                    CrossfadeOverlayView.class,
                    CrossfadeView.class,
                    CustomVideoControls.class,
                    CustomVideoView.class,
                    DeviceApi.class,
                    ConfigurationApi.class,
                    DeviceUtils.class,
                    DialogApi.class,
                    DirectEntitlementParser.class,
                    DirectEntitlementService.class,
                    DistributionService.class,
                    DpsAbstractWebView.class,
                    DpsWebViewClient.class,
                    DpsWebViewGestureListener.class,
                    DpsWebViewJavascriptInterface.class,
                    EntitlementBannerView.class,
                    EntitlementService.class,
                    EntitlementXmlParser.class,
                    ExternalIntentHandler.class,
                    FileUtils.class,
                    Folio.class,
                    FolioActivity.class,
                    FolioArchive.class,
                    FolioDescriptorUtils.class,
                    FolioFactory.class,
                    FolioDataApi.class,
                    FolioDownload.class,
                    FolioOpenController.class,
                    FolioParse.class,
                    FolioPreviewProvider.class,
                    FolioPreviewProviderDependencyFactory.class,
                    FolioPurchase.class,
                    FolioUpdate.class,
                    FolioViewController.class,
                    FolioViewModel.class,
                    FolioViewUtils.class,
                    FolioXmlReader.class,
                    GetFolioInfo.class,
                    FullscreenCustomVideoControls.class,
                    FullscreenVideoActivity.class,
                    HtmlLibraryFragment.class,
                    HtmlLibraryView.class,
                    HtmlAssetView.class,
                    HttpUrlConnectionFactory.class,
                    HttpUtils.class,
                    ImageOverlayView.class,
                    ImagePanOverlayView.class,
                    ImageSequenceOverlayView.class,
                    JavascriptEventToViewerGesture.class,
                    JsApiMediator.class,
                    JsonUtils.class,
                    LibraryActivity.class,
                    LibraryApi.class,
                    LibraryApiMediator.class,
                    LibraryModel.class,
                    LibraryUpdate.class,
                    LibraryViewModel.class,
                    LoadPreview.class,
                    LoggingService.class,
                    MediaPlaybackManager.class,
                    MediaUtils.class,
                    MemoryManager.class,
                    ModelObjectCache.class,
                    MultiStateOverlayView.class,
                    NativeLibraryFragment.class,
                    NavigationController.class,
                    NetworkUtils.class,
                    NotificationHelper.class,
                    OmnitureTracker.class,
                    OperationFactory.class,
                    OperationManager.class,
                    OtherFolioPart.class,
                    OverlayActionTasks.OpenLinkActionTask.class,
                    OverlayActionTasks.ParallelActionTask.class,
                    OverlayBindingActionService.class,
                    OverlayStartTracker.class,
                    OverlayTracker.class,
                    PartDownload.class,
                    PdfManager.class,
                    PersistenceManager.class,
                    PersistenceUtils.class,
                    PreviewCachingStrategyFactory.class,
                    PreferencesService.class,
                    PurchasingServiceFactory.class,
                    ReadingApi.class,
                    ReadingApiMediator.class,
                    RegisterReceipt.class,
                    RendererFactory.class,
                    RenditionUtils.class,
                    ScrollableFrameOverlayView.class,
                    ScrollerFactory.class,
                    ScrollView2D.class,
                    SdcardBrowserActivity.class,
                    ViewerSdkService.SdkBinder.class,
                    Section.class,
                    SectionDownload.class,
                    SectionUpdate.class,
                    SettingsActivity.class,
                    SettingsApi.class,
                    SettingsFragment.class,
                    SharedPreferencesFactory.class,
                    SignalFactory.class,
                    SignIn.class,
                    SignOut.class,
                    StorageLocation.class,
                    StorageLocationFactory.class,
                    StorageSelectorFragment.class,
                    StorageUtils.class,
                    InAppBrowserFragment.class,
                    SlideshowAnimator.class,
                    StackDownloadManager.class,
                    StreamFactory.class,
                    Subscription.class,
                    Subscribe.class,
                    TransactionApi.class,
                    ThreadUtils.class,
                    TocListAdapter.class,
                    TocListView.class,
                    TocListItemView.class,
                    TrackerService.class,
                    TrackerServiceUtils.class,
                    UpgradeHelper.class,
                    VideoOverlayTracker.class,
                    VideoOverlayView.class,
                    VideoOverlayViewModel.class,
                    ViewControllerFactory.class,
                    ViewerSdkService.class,
                    ViewFactory.class,
                    ViewFolio.class,
                    WebOverlayView.class,
                    WebViewActivity.class,
                    WebViewUtils.class
            },
            staticInjections = {
                    BitmapFactory.class,
                    FolioViewUtils.class,
                    BaseFolioDownload.class,
                    BaseSectionDownload.class,
                    FolioArchive.class,
                    Article.class,
                    Folio.class,
                    MuPdfLibrary.class,
                    OtherFolioPart.class,
                    Section.class,
                    SignalingHashMap.class,
                    SignalingArrayList.class,
                    Subscription.class,
                    ARApp.class
            },
            library = true)
public class ApplicationModule
{

    // The application that providers hand out or draw from. Only the one-argument constructor sets
    // it and nothing reassigns it, so it stays null on a module made with the empty constructor.
    private MainApplication _app;

    // The constructor to use when building the graph, since most providers read _app.
    public ApplicationModule( MainApplication application )
    {
        // Stored once; every later provider call sees this same reference.
        _app = application;
    }
    
    // Leaves _app null. provideAnimatorSetFactory, provideConnectivityManager, provideImageLoader
    // and provideScheduledExecutor are the only providers that do not read it.
    public ApplicationModule() { }

    // Application, MainApplication and Context all resolve to the same object: none is a
    // singleton, but all return the one stored reference.
    @Provides Application provideApplication()
    {
        return _app;
    }

    @Provides MainApplication provideMainApplication()
    {
        return _app;
    }

    @Provides Context provideContext()
    {
        return _app;
    }

    // Hands out the graph owned by MainApplication, so classes can inject objects they construct
    // themselves; it is read again on each call.
    @Provides ObjectGraph provideGraph()
    {
        return _app.getApplicationGraph();
    }

    // Not cached here; each request asks the application for its Resources.
    @Provides Resources provideResources()
    {
        return _app.getResources();
    }

    // Builds the ORMLite database helper once per graph. The Context argument comes from
    // provideContext, so it is the application.
    @Provides @Singleton ApplicationOpenHelper providesApplicationOpenHelper( Context appContext )
    {
        // Registers the helper class with OpenHelperManager before getHelper, which then creates
        // or reuses an instance of that class. The manager keeps a use count on the helper, so the
        // instance is shared with any other code that obtains it through the manager.
        OpenHelperManager.setOpenHelperClass( ApplicationOpenHelper.class );
        ApplicationOpenHelper helper = OpenHelperManager.getHelper( appContext, ApplicationOpenHelper.class );

        // OpenHelperManager creates the helper, not Dagger, so its injected members are filled
        // here by hand. _app's graph must already exist, and the helper is returned only after
        // injection, so no caller receives it half set up.
        _app.getApplicationGraph().inject( helper );

        return helper;
    }

    // Every DownloadManager request receives the same StackDownloadManager, built with the
    // application as its argument.
    @Provides @Singleton DownloadManager provideDownloadManager()
    {
        return new StackDownloadManager( _app );
    }

    // A plain new instance, shared across the graph because of @Singleton.
    @Provides @Singleton AnimatorSetFactory provideAnimatorSetFactory()
    {
        return new AnimatorSetFactory();
    }

    // Looks the service up through the static application context rather than _app, so this
    // provider does not depend on which constructor built the module.
    @Provides @Singleton ConnectivityManager provideConnectivityManager()
    {
        Context appContext = MainApplication.getAppContext();

        // The cast holds because CONNECTIVITY_SERVICE names the ConnectivityManager service on
        // Android.
        return (ConnectivityManager) appContext.getSystemService( Context.CONNECTIVITY_SERVICE );
    }

    // Returns one of two authentication back ends, chosen by a settings flag. Because the method
    // is @Singleton, the choice is fixed at the first request for the life of the graph.
    @Provides @Singleton AuthenticationProvider provideAuthenticationProvider( SettingsService settingsService )
    {
        // Adobe Content Viewer builds use the distribution service, all others the entitlement service.
        boolean useAce = settingsService.isAdobeContentViewer();

        AuthenticationProvider provider;
        // In both branches the object comes from _app's graph, not from new, so the chosen service
        // gets its own bindings and injected members. Both classes must be assignable to
        // AuthenticationProvider for these assignments to compile.
        if ( useAce )
        {
            // Taken when the settings flag read above is true.
            provider = _app.getApplicationGraph().get( DistributionService.class );
        }
        else
        {
            provider = _app.getApplicationGraph().get( EntitlementService.class );
        }

        return provider;
    }

    // Configures and returns the shared Universal Image Loader instance. Images are cached on disc
    // only, in an unlimited disc cache in the application's cache directory, and loaded on
    // lowered-priority threads with the newest request first.
    @Provides @Singleton ImageLoader provideImageLoader()
    {
        // Used for both the configuration builder and the cache directory, instead of _app.
        Context appContext = MainApplication.getAppContext();

        // cacheOnDisc(true) with cacheInMemory(false) become the defaults for every display call
        // that gives no options of its own. Loaded bitmaps are therefore not kept in the loader's
        // memory cache, and repeat loads read from disc.
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheOnDisc( true ).cacheInMemory( false ).build();

        // Thread priority is Thread.NORM_PRIORITY - 2, that is 5 - 2 = 3, so loader threads run
        // below threads at the default priority.
        ImageLoaderConfiguration loaderConfiguration = new ImageLoaderConfiguration.Builder( appContext )
            .threadPriority( Thread.NORM_PRIORITY - 2 )
            .defaultDisplayImageOptions( options )
            .discCache( new UnlimitedDiscCache( StorageUtils.getIndividualCacheDirectory( appContext ), new Md5FileNameGenerator() {

                // Overrides the MD5 naming so the cache file name ignores the query string; the
                // shortened key then goes through the usual MD5 hashing.
                @Override public String generate( String imageUri )
                {
                    // Strip the query params if they exist to use the bare URI as the cache key.
                    int queryIndex = imageUri.indexOf( "?" );
                    // Example: for images/cover.jpg?w=300, indexOf returns 16, so the key becomes
                    // images/cover.jpg and shares one cache file with images/cover.jpg?w=600. A
                    // URI with no ? gives -1 and is used whole.
                    String key = queryIndex >= 0 ? imageUri.substring( 0, queryIndex ) : imageUri;

                    return super.generate( key );
                }

            } ) )
            .tasksProcessingOrder( QueueProcessingType.LIFO )
            .build();

        // getInstance() returns the process-wide loader, so every caller of
        // ImageLoader.getInstance() shares the object configured here.
        ImageLoader imageLoader = ImageLoader.getInstance();
        // init applies the configuration built above, including LIFO order, under which recently
        // requested images load before older queued ones. @Singleton keeps this provider from
        // running it again within one graph.
        imageLoader.init( loaderConfiguration );

        // The returned loader is already initialised, so injected users can display images without
        // any setup of their own.
        return imageLoader;
    }

    // Creates one pool of scheduled worker threads, shared by every class that injects
    // ScheduledExecutorService.
    @Provides @Singleton ScheduledExecutorService provideScheduledExecutor()
    {
        // Provide a scheduler with a few threads.
        int size = 6;
        
        // The factory comes from ThreadUtils with the label ScheduledExecutor, and the pool uses
        // it for every thread it creates.
        ThreadFactory factory = ThreadUtils.getNamedThreadFactory( "ScheduledExecutor" );
        // Six is the core pool size: once six tasks are running at the same time, further tasks
        // wait in the pool's queue rather than adding threads. Nothing here shuts the pool down.
        return Executors.newScheduledThreadPool( size, factory );
    }

}
