/*
 * Registers ApplicationModule with Dagger's object graph. It lists the types the module may
 * inject, both by members key and for static injection, creates the module on request, and fills a
 * key-to-binding map with one Provider per provide method. Each nested adapter holds the module
 * instance and forwards get() to the matching method. The two adapters whose methods take
 * arguments first resolve those arguments through the Linker in attach() and report them from
 * getDependencies(). Keys are fully qualified type names, so the map keys, the requiredBy labels
 * and ApplicationModule's method signatures must stay in step.
 */
package com.prisaria.revistasoho.android;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import com.adobe.reader.ARApp;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prisaria.revistasoho.android.auth.AuthenticationProvider;
import com.prisaria.revistasoho.android.configuration.SettingsService;
import com.prisaria.revistasoho.android.content.overlays.AnimatorSetFactory;
import com.prisaria.revistasoho.android.folioview.controller.FolioViewUtils;
import com.prisaria.revistasoho.android.image.BitmapFactory;
import com.prisaria.revistasoho.android.library.operation.BaseFolioDownload;
import com.prisaria.revistasoho.android.library.operation.BaseSectionDownload;
import com.prisaria.revistasoho.android.library.operation.DownloadManager;
import com.prisaria.revistasoho.android.library.operation.FolioArchive;
import com.prisaria.revistasoho.android.model.Article;
import com.prisaria.revistasoho.android.model.Folio;
import com.prisaria.revistasoho.android.model.OtherFolioPart;
import com.prisaria.revistasoho.android.model.Section;
import com.prisaria.revistasoho.android.model.Subscription;
import com.prisaria.revistasoho.android.pdf.MuPdfLibrary;
import com.prisaria.revistasoho.android.persistence.ApplicationOpenHelper;
import com.prisaria.revistasoho.android.signal.collection.SignalingArrayList;
import com.prisaria.revistasoho.android.signal.collection.SignalingHashMap;

import dagger.ObjectGraph;
import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;

/**
 * A manifest of {@code @Module}s, their earlier dependencies and bindings.
 * Uses of this class are internal.
 */
@SuppressWarnings("all")
public final class ApplicationModule$$ModuleAdapter extends ModuleAdapter<ApplicationModule> {
  /**
   * Members-injection keys: each is the prefix members/ plus a binary class name, so nested
   * classes use a dollar sign, as in OverlayActionTasks$ParallelActionTask. The entries follow the
   * injects array of ApplicationModule's annotation in the same order. A class added there needs a
   * matching key here for the graph to treat it as an injectable type of this module.
   */
  private static final String[] INJECTS = { "members/com.prisaria.revistasoho.android.utils.ActivityLifecycleService", "members/com.prisaria.revistasoho.android.utils.AlertUtils", "members/com.prisaria.revistasoho.android.analytics.AnalyticsAppStartCloseMonitor", "members/com.prisaria.revistasoho.android.jsapi.AnalyticsApi", "members/com.prisaria.revistasoho.android.analytics.AnalyticsFolioController", "members/com.prisaria.revistasoho.android.analytics.AnalyticsOverlayTrackingMonitor", "members/com.prisaria.revistasoho.android.persistence.ApplicationOpenHelper", "members/com.prisaria.revistasoho.android.model.Article", "members/com.prisaria.revistasoho.android.folioview.controller.ArticleContentViewController", "members/com.prisaria.revistasoho.android.folioview.view.ArticleInfoView", "members/com.prisaria.revistasoho.android.library.operation.ArticleParse", "members/com.prisaria.revistasoho.android.folioview.controller.ArticleViewController", "members/com.prisaria.revistasoho.android.content.AssetView", "members/com.prisaria.revistasoho.android.auth.AuthenticationFragment", "members/com.prisaria.revistasoho.android.auth.AuthenticationHandler", "members/com.prisaria.revistasoho.android.auth.AuthenticationHandlerFactory", "members/com.prisaria.revistasoho.android.auth.AuthProgressDialogFactory", "members/com.prisaria.revistasoho.android.content.overlays.BackgroundAudioService", "members/com.prisaria.revistasoho.android.utils.concurrent.BackgroundExecutor", "members/com.prisaria.revistasoho.android.image.BitmapFactory"
      , "members/com.prisaria.revistasoho.android.image.BitmapPool", "members/com.prisaria.revistasoho.android.utils.BitmapUtils", "members/com.prisaria.revistasoho.android.content.overlays.ButtonOverlayView", "members/com.prisaria.revistasoho.android.configuration.SettingsService", "members/com.prisaria.revistasoho.android.content.ContentFactory", "members/com.prisaria.revistasoho.android.content.delegates.ContentLifecycleDelegateFactory", "members/com.prisaria.revistasoho.android.folioview.model.ContentViewModel", "members/com.prisaria.revistasoho.android.library.CoverGridView", "members/com.prisaria.revistasoho.android.library.CoverView", "members/com.prisaria.revistasoho.android.content.overlays.CrossfadeOverlayView", "members/com.prisaria.revistasoho.android.content.CrossfadeView", "members/com.prisaria.revistasoho.android.content.overlays.CustomVideoControls", "members/com.prisaria.revistasoho.android.content.overlays.CustomVideoView", "members/com.prisaria.revistasoho.android.jsapi.DeviceApi", "members/com.prisaria.revistasoho.android.jsapi.ConfigurationApi"
      , "members/com.prisaria.revistasoho.android.utils.DeviceUtils", "members/com.prisaria.revistasoho.android.jsapi.DialogApi", "members/com.prisaria.revistasoho.android.entitlement.DirectEntitlementParser", "members/com.prisaria.revistasoho.android.entitlement.DirectEntitlementService", "members/com.prisaria.revistasoho.android.distribution.DistributionService", "members/com.prisaria.revistasoho.android.webview.DpsAbstractWebView", "members/com.prisaria.revistasoho.android.webview.DpsWebViewClient", "members/com.prisaria.revistasoho.android.webview.DpsWebViewGestureListener", "members/com.prisaria.revistasoho.android.webview.DpsWebViewJavascriptInterface", "members/com.prisaria.revistasoho.android.library.EntitlementBannerView", "members/com.prisaria.revistasoho.android.entitlement.EntitlementService", "members/com.prisaria.revistasoho.android.entitlement.EntitlementXmlParser", "members/com.prisaria.revistasoho.android.utils.ExternalIntentHandler", "members/com.prisaria.revistasoho.android.utils.FileUtils", "members/com.prisaria.revistasoho.android.model.Folio"
      , "members/com.prisaria.revistasoho.android.folioview.FolioActivity", "members/com.prisaria.revistasoho.android.library.operation.FolioArchive", "members/com.prisaria.revistasoho.android.utils.FolioDescriptorUtils", "members/com.prisaria.revistasoho.android.model.FolioFactory", "members/com.prisaria.revistasoho.android.jsapi.FolioDataApi", "members/com.prisaria.revistasoho.android.library.operation.FolioDownload", "members/com.prisaria.revistasoho.android.library.FolioOpenController", "members/com.prisaria.revistasoho.android.library.operation.FolioParse", "members/com.prisaria.revistasoho.android.library.preview.FolioPreviewProvider", "members/com.prisaria.revistasoho.android.library.preview.FolioPreviewProviderDependencyFactory", "members/com.prisaria.revistasoho.android.library.operation.FolioPurchase", "members/com.prisaria.revistasoho.android.library.operation.FolioUpdate", "members/com.prisaria.revistasoho.android.folioview.controller.FolioViewController", "members/com.prisaria.revistasoho.android.folioview.model.FolioViewModel", "members/com.prisaria.revistasoho.android.folioview.controller.FolioViewUtils"
      , "members/com.prisaria.revistasoho.android.foliomodel.parser.FolioXmlReader", "members/com.prisaria.revistasoho.android.library.operation.GetFolioInfo", "members/com.prisaria.revistasoho.android.content.overlays.FullscreenCustomVideoControls", "members/com.prisaria.revistasoho.android.content.overlays.FullscreenVideoActivity", "members/com.prisaria.revistasoho.android.HtmlLibraryFragment", "members/com.prisaria.revistasoho.android.library.HtmlLibraryView", "members/com.prisaria.revistasoho.android.content.HtmlAssetView", "members/com.prisaria.revistasoho.android.net.HttpUrlConnectionFactory", "members/com.prisaria.revistasoho.android.utils.HttpUtils", "members/com.prisaria.revistasoho.android.content.overlays.ImageOverlayView", "members/com.prisaria.revistasoho.android.content.overlays.ImagePanOverlayView", "members/com.prisaria.revistasoho.android.content.overlays.ImageSequenceOverlayView", "members/com.prisaria.revistasoho.android.webview.JavascriptEventToViewerGesture"
      , "members/com.prisaria.revistasoho.android.jsapi.JsApiMediator", "members/com.prisaria.revistasoho.android.utils.JsonUtils", "members/com.prisaria.revistasoho.android.LibraryActivity", "members/com.prisaria.revistasoho.android.jsapi.LibraryApi", "members/com.prisaria.revistasoho.android.jsapi.LibraryApiMediator", "members/com.prisaria.revistasoho.android.library.model.LibraryModel", "members/com.prisaria.revistasoho.android.library.operation.LibraryUpdate", "members/com.prisaria.revistasoho.android.library.model.LibraryViewModel", "members/com.prisaria.revistasoho.android.library.operation.LoadPreview", "members/com.prisaria.revistasoho.android.logging.LoggingService", "members/com.prisaria.revistasoho.android.content.MediaPlaybackManager", "members/com.prisaria.revistasoho.android.utils.MediaUtils", "members/com.prisaria.revistasoho.android.content.MemoryManager", "members/com.prisaria.revistasoho.android.persistence.ModelObjectCache"
      , "members/com.prisaria.revistasoho.android.content.overlays.MultiStateOverlayView", "members/com.prisaria.revistasoho.android.NativeLibraryFragment", "members/com.prisaria.revistasoho.android.folioview.controller.NavigationController", "members/com.prisaria.revistasoho.android.utils.NetworkUtils", "members/com.prisaria.revistasoho.android.utils.NotificationHelper", "members/com.prisaria.revistasoho.android.analytics.OmnitureTracker", "members/com.prisaria.revistasoho.android.library.operation.OperationFactory", "members/com.prisaria.revistasoho.android.library.operation.OperationManager", "members/com.prisaria.revistasoho.android.model.OtherFolioPart", "members/com.prisaria.revistasoho.android.content.overlays.binding.OverlayActionTasks$OpenLinkActionTask", "members/com.prisaria.revistasoho.android.content.overlays.binding.OverlayActionTasks$ParallelActionTask", "members/com.prisaria.revistasoho.android.content.overlays.binding.OverlayBindingActionService", "members/com.prisaria.revistasoho.android.analytics.overlays.OverlayStartTracker"
      , "members/com.prisaria.revistasoho.android.analytics.overlays.OverlayTracker", "members/com.prisaria.revistasoho.android.library.operation.PartDownload", "members/com.prisaria.revistasoho.android.pdf.PdfManager", "members/com.prisaria.revistasoho.android.persistence.PersistenceManager", "members/com.prisaria.revistasoho.android.library.operation.PersistenceUtils", "members/com.prisaria.revistasoho.android.library.PreviewCachingStrategyFactory", "members/com.prisaria.revistasoho.android.utils.PreferencesService", "members/com.prisaria.revistasoho.android.purchasing.PurchasingServiceFactory", "members/com.prisaria.revistasoho.android.jsapi.ReadingApi", "members/com.prisaria.revistasoho.android.jsapi.ReadingApiMediator", "members/com.prisaria.revistasoho.android.library.operation.RegisterReceipt", "members/com.prisaria.revistasoho.android.content.RendererFactory", "members/com.prisaria.revistasoho.android.utils.RenditionUtils", "members/com.prisaria.revistasoho.android.content.overlays.ScrollableFrameOverlayView", "members/com.prisaria.revistasoho.android.utils.factories.ScrollerFactory"
      , "members/com.prisaria.revistasoho.android.folioview.view.ScrollView2D", "members/com.prisaria.revistasoho.android.placeholder.SdcardBrowserActivity", "members/com.adobe.dps.sdk.ViewerSdkService$SdkBinder", "members/com.prisaria.revistasoho.android.model.Section", "members/com.prisaria.revistasoho.android.library.operation.SectionDownload", "members/com.prisaria.revistasoho.android.library.operation.SectionUpdate", "members/com.prisaria.revistasoho.android.library.settings.SettingsActivity", "members/com.prisaria.revistasoho.android.jsapi.SettingsApi", "members/com.prisaria.revistasoho.android.library.settings.SettingsFragment", "members/com.prisaria.revistasoho.android.utils.SharedPreferencesFactory", "members/com.prisaria.revistasoho.android.signal.SignalFactory", "members/com.prisaria.revistasoho.android.library.operation.SignIn", "members/com.prisaria.revistasoho.android.library.operation.SignOut", "members/com.prisaria.revistasoho.android.utils.StorageLocation", "members/com.prisaria.revistasoho.android.utils.StorageLocationFactory"
      , "members/com.prisaria.revistasoho.android.library.settings.StorageSelectorFragment", "members/com.nostra13.universalimageloader.utils.StorageUtils", "members/com.prisaria.revistasoho.android.webview.InAppBrowserFragment", "members/com.prisaria.revistasoho.android.content.overlays.SlideshowAnimator", "members/com.prisaria.revistasoho.android.library.operation.StackDownloadManager", "members/com.prisaria.revistasoho.android.utils.factories.StreamFactory", "members/com.prisaria.revistasoho.android.model.Subscription", "members/com.prisaria.revistasoho.android.library.operation.Subscribe", "members/com.prisaria.revistasoho.android.jsapi.TransactionApi", "members/com.prisaria.revistasoho.android.utils.concurrent.ThreadUtils", "members/com.prisaria.revistasoho.android.folioview.toc.TocListAdapter", "members/com.prisaria.revistasoho.android.folioview.toc.TocListView", "members/com.prisaria.revistasoho.android.folioview.toc.TocListItemView", "members/com.prisaria.revistasoho.android.analytics.TrackerService", "members/com.prisaria.revistasoho.android.analytics.TrackerServiceUtils"
      , "members/android.support.v4.util.TimeUtils", "members/com.prisaria.revistasoho.android.persistence.UpgradeHelper", "members/com.prisaria.revistasoho.android.analytics.overlays.VideoOverlayTracker", "members/com.prisaria.revistasoho.android.content.overlays.VideoOverlayView", "members/com.prisaria.revistasoho.android.folioview.model.VideoOverlayViewModel", "members/com.prisaria.revistasoho.android.folioview.controller.ViewControllerFactory", "members/com.adobe.dps.sdk.ViewerSdkService", "members/com.prisaria.revistasoho.android.utils.factories.ViewFactory", "members/com.prisaria.revistasoho.android.library.operation.ViewFolio", "members/com.prisaria.revistasoho.android.content.overlays.web.WebOverlayView", "members/com.prisaria.revistasoho.android.WebViewActivity", "members/com.prisaria.revistasoho.android.web.WebViewUtils" };
  private static final Class<?>[] STATIC_INJECTIONS = { BitmapFactory.class, FolioViewUtils.class, BaseFolioDownload.class, BaseSectionDownload.class, FolioArchive.class, Article.class, Folio.class, MuPdfLibrary.class, OtherFolioPart.class, Section.class, SignalingHashMap.class, SignalingArrayList.class, Subscription.class, ARApp.class };
  /**
   * No other modules are included, so this adapter contributes no bindings beyond the twelve added
   * in getBindings.
   */
  private static final Class<?>[] INCLUDES = {  };

  /**
   * Takes no arguments; everything passed up is the static data above plus fixed flags.
   */
  public ApplicationModule$$ModuleAdapter() {
    // After the two arrays the arguments are, in order: overrides false, so these bindings cannot
    // replace others with the same key; the empty includes; complete true, so the graph checks
    // that every dependency resolves; and library true, matching library = true on the annotation.
    super(INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  /**
   * Supplies a module instance when the graph was not handed one.
   */
  @Override
  protected ApplicationModule newModule() {
    // The no-argument constructor leaves _app null. On such an instance only
    // provideAnimatorSetFactory, provideConnectivityManager, provideImageLoader and
    // provideScheduledExecutor avoid reading _app; every other provider relies on a module built
    // with the MainApplication constructor.
    return new ApplicationModule();
  }

  /**
   * Fills the map with one adapter per provide method, keyed by the fully qualified name of the
   * returned type. That key is what other bindings request through the Linker, as the
   * ApplicationOpenHelper and AuthenticationProvider adapters do for Context and SettingsService.
   * Every adapter shares the single module instance, so all providers read the same _app.
   */
  @Override
  public void getBindings(Map<String, Binding<?>> map) {
    // Application, MainApplication and Context are three keys for one object, because each of
    // their provider methods returns _app.
    map.put("android.app.Application", new ProvideApplicationProvidesAdapter(module));
    map.put("com.prisaria.revistasoho.android.MainApplication", new ProvideMainApplicationProvidesAdapter(module));
    map.put("android.content.Context", new ProvideContextProvidesAdapter(module));
    // Lets injected classes receive the graph itself; because the binding is not singleton, the
    // value is read from the application on every get().
    map.put("dagger.ObjectGraph", new ProvideGraphProvidesAdapter(module));
    map.put("android.content.res.Resources", new ProvideResourcesProvidesAdapter(module));
    // First of the seven singleton bindings; its adapter below shows how the Context argument is
    // wired.
    map.put("com.prisaria.revistasoho.android.persistence.ApplicationOpenHelper", new ProvidesApplicationOpenHelperProvidesAdapter(module));
    // Requests for DownloadManager receive a StackDownloadManager, since the provider returns that
    // concrete class under this key.
    map.put("com.prisaria.revistasoho.android.library.operation.DownloadManager", new ProvideDownloadManagerProvidesAdapter(module));
    map.put("com.prisaria.revistasoho.android.content.overlays.AnimatorSetFactory", new ProvideAnimatorSetFactoryProvidesAdapter(module));
    map.put("android.net.ConnectivityManager", new ProvideConnectivityManagerProvidesAdapter(module));
    // Whether this key resolves to DistributionService or EntitlementService is decided inside the
    // provider from SettingsService, not here.
    map.put("com.prisaria.revistasoho.android.auth.AuthenticationProvider", new ProvideAuthenticationProviderProvidesAdapter(module));
    map.put("com.nostra13.universalimageloader.core.ImageLoader", new ProvideImageLoaderProvidesAdapter(module));
    // Every injection of ScheduledExecutorService shares one six-thread pool, because this binding
    // is a singleton.
    map.put("java.util.concurrent.ScheduledExecutorService", new ProvideScheduledExecutorProvidesAdapter(module));
  }

  /**
   * A binding from {@link ApplicationModule} and its dependencies
   * that uses a {@code provideFoo} method.
   */
  public static final class ProvideApplicationProvidesAdapter extends Binding<Application> implements Provider<Application> {
    /**
     * Module whose provide method this adapter calls; it is set once in the constructor and read
     * on every get().
     */
    private final ApplicationModule module;

    public ProvideApplicationProvidesAdapter(ApplicationModule module) {
      // Arguments are the provide key, no members key (instances come from the method, not from
      // field injection), not singleton, and a requiredBy label naming the provider method for
      // error messages.
      super("android.app.Application", null, false, "com.prisaria.revistasoho.android.ApplicationModule.provideApplication()");
      this.module = module;
      // Marks the binding as library, so the graph does not report it when nothing requests it.
      setLibrary(true);
    }

    @Override
    public Application get() {
      // Returns whatever _app holds; with a module from newModule() that is null.
      return module.provideApplication();
    }
  }

  /**
   * A binding from {@link ApplicationModule} and its dependencies
   * that uses a {@code provideFoo} method.
   */
  public static final class ProvideMainApplicationProvidesAdapter extends Binding<MainApplication> implements Provider<MainApplication> {
    private final ApplicationModule module;

    public ProvideMainApplicationProvidesAdapter(ApplicationModule module) {
      // Not singleton, yet every call returns the same object, because provideMainApplication
      // hands back the stored _app field rather than creating one.
      super("com.prisaria.revistasoho.android.MainApplication", null, false, "com.prisaria.revistasoho.android.ApplicationModule.provideMainApplication()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public MainApplication get() {
      // Gives the concrete type, which is the one that offers getApplicationGraph(), used
      // throughout ApplicationModule.
      return module.provideMainApplication();
    }
  }

  /**
   * A binding from {@link ApplicationModule} and its dependencies
   * that uses a {@code provideFoo} method.
   */
  public static final class ProvideContextProvidesAdapter extends Binding<Context> implements Provider<Context> {
    private final ApplicationModule module;

    public ProvideContextProvidesAdapter(ApplicationModule module) {
      // Context is the dependency requested by the ApplicationOpenHelper adapter, so this binding
      // must stay in the map for that adapter's attach() to find it.
      super("android.content.Context", null, false, "com.prisaria.revistasoho.android.ApplicationModule.provideContext()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Context get() {
      // Returns the application object itself, so an injected Context is never an Activity.
      return module.provideContext();
    }
  }

  /**
   * A binding from {@link ApplicationModule} and its dependencies
   * that uses a {@code provideFoo} method.
   */
  public static final class ProvideGraphProvidesAdapter extends Binding<ObjectGraph> implements Provider<ObjectGraph> {
    private final ApplicationModule module;

    public ProvideGraphProvidesAdapter(ApplicationModule module) {
      // Not singleton, so each get() asks the application for its graph again, and a graph
      // replaced on the application is seen by later requests.
      super("dagger.ObjectGraph", null, false, "com.prisaria.revistasoho.android.ApplicationModule.provideGraph()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public ObjectGraph get() {
      // provideGraph does no null check of its own, so _app and its graph must exist before this
      // is called.
      return module.provideGraph();
    }
  }

  /**
   * A binding from {@link ApplicationModule} and its dependencies
   * that uses a {@code provideFoo} method.
   */
  public static final class ProvideResourcesProvidesAdapter extends Binding<Resources> implements Provider<Resources> {
    private final ApplicationModule module;

    public ProvideResourcesProvidesAdapter(ApplicationModule module) {
      // Resources are fetched from the application on every call rather than cached, because this
      // binding is not singleton.
      super("android.content.res.Resources", null, false, "com.prisaria.revistasoho.android.ApplicationModule.provideResources()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Resources get() {
      return module.provideResources();
    }
  }

  /**
   * A binding from {@link ApplicationModule} and its dependencies
   * that uses a {@code provideFoo} method.
   */
  public static final class ProvidesApplicationOpenHelperProvidesAdapter extends Binding<ApplicationOpenHelper> implements Provider<ApplicationOpenHelper> {
    /**
     * Binding for the Context argument of providesApplicationOpenHelper. It stays null until
     * attach() runs, so get() must not be called before linking.
     */
    private Binding<Context> appContext;
    private final ApplicationModule module;

    public ProvidesApplicationOpenHelperProvidesAdapter(ApplicationModule module) {
      // Third argument true, matching @Singleton on providesApplicationOpenHelper; the graph then
      // keeps the first helper instead of calling get() again.
      super("com.prisaria.revistasoho.android.persistence.ApplicationOpenHelper", null, true, "com.prisaria.revistasoho.android.ApplicationModule.providesApplicationOpenHelper()");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Called by the Linker while the graph is set up, before any get() on this binding.
     */
    @Override
    public void attach(Linker linker) {
      // Requests the Context binding with ApplicationModule as the requester named in any failure
      // message; the cast is unchecked.
      appContext = (Binding<Context>) linker.requestBinding("android.content.Context", ApplicationModule.class);
    }

    /**
     * Reports Context as a provision dependency so graph validation can check that it resolves.
     * injectMembersBindings stays empty because the helper's members are injected inside the
     * provider, not through this binding.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(appContext);
    }

    @Override
    public ApplicationOpenHelper get() {
      // Resolves Context first (the application, via provideContext) and passes it in;
      // providesApplicationOpenHelper then does the ORMLite and injection steps.
      return module.providesApplicationOpenHelper(appContext.get());
    }
  }

  /**
   * A binding from {@link ApplicationModule} and its dependencies
   * that uses a {@code provideFoo} method.
   */
  public static final class ProvideDownloadManagerProvidesAdapter extends Binding<DownloadManager> implements Provider<DownloadManager> {
    private final ApplicationModule module;

    public ProvideDownloadManagerProvidesAdapter(ApplicationModule module) {
      // Singleton flag true, so repeated requests reuse the StackDownloadManager built on the
      // first get().
      super("com.prisaria.revistasoho.android.library.operation.DownloadManager", null, true, "com.prisaria.revistasoho.android.ApplicationModule.provideDownloadManager()");
      this.module = module;
      setLibrary(true);
    }

    /**
     * No attach() or getDependencies() override: the provider takes no arguments and reads the
     * application straight from _app.
     */
    @Override
    public DownloadManager get() {
      return module.provideDownloadManager();
    }
  }

  /**
   * A binding from {@link ApplicationModule} and its dependencies
   * that uses a {@code provideFoo} method.
   */
  public static final class ProvideAnimatorSetFactoryProvidesAdapter extends Binding<AnimatorSetFactory> implements Provider<AnimatorSetFactory> {
    private final ApplicationModule module;

    public ProvideAnimatorSetFactoryProvidesAdapter(ApplicationModule module) {
      // Singleton even though the provider only calls a constructor, so all consumers share one
      // AnimatorSetFactory.
      super("com.prisaria.revistasoho.android.content.overlays.AnimatorSetFactory", null, true, "com.prisaria.revistasoho.android.ApplicationModule.provideAnimatorSetFactory()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public AnimatorSetFactory get() {
      return module.provideAnimatorSetFactory();
    }
  }

  /**
   * A binding from {@link ApplicationModule} and its dependencies
   * that uses a {@code provideFoo} method.
   */
  public static final class ProvideConnectivityManagerProvidesAdapter extends Binding<ConnectivityManager> implements Provider<ConnectivityManager> {
    private final ApplicationModule module;

    public ProvideConnectivityManagerProvidesAdapter(ApplicationModule module) {
      // Singleton, so the system service is looked up once and the same ConnectivityManager is
      // handed out afterwards.
      super("android.net.ConnectivityManager", null, true, "com.prisaria.revistasoho.android.ApplicationModule.provideConnectivityManager()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public ConnectivityManager get() {
      // Unlike most providers here, the method reads the static MainApplication.getAppContext()
      // rather than the module's _app.
      return module.provideConnectivityManager();
    }
  }

  /**
   * A binding from {@link ApplicationModule} and its dependencies
   * that uses a {@code provideFoo} method.
   */
  public static final class ProvideAuthenticationProviderProvidesAdapter extends Binding<AuthenticationProvider> implements Provider<AuthenticationProvider> {
    private final ApplicationModule module;
    /**
     * Binding for SettingsService, which no method in this module provides, so the Linker must
     * find it elsewhere in the graph.
     */
    private Binding<SettingsService> settingsService;

    public ProvideAuthenticationProviderProvidesAdapter(ApplicationModule module) {
      // Singleton, so the choice between the two authentication services is made once, on the
      // first get(), and kept even if the setting it reads changes later.
      super("com.prisaria.revistasoho.android.auth.AuthenticationProvider", null, true, "com.prisaria.revistasoho.android.ApplicationModule.provideAuthenticationProvider()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Requested by key name; the field stays null until this runs.
      settingsService = (Binding<SettingsService>) linker.requestBinding("com.prisaria.revistasoho.android.configuration.SettingsService", ApplicationModule.class);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Declares SettingsService as the only provision dependency, so graph validation can check
      // it.
      getBindings.add(settingsService);
    }

    @Override
    public AuthenticationProvider get() {
      // SettingsService is obtained before the provider runs. The provider then pulls one of the
      // two services from _app's graph rather than from this linker.
      return module.provideAuthenticationProvider(settingsService.get());
    }
  }

  /**
   * A binding from {@link ApplicationModule} and its dependencies
   * that uses a {@code provideFoo} method.
   */
  public static final class ProvideImageLoaderProvidesAdapter extends Binding<ImageLoader> implements Provider<ImageLoader> {
    private final ApplicationModule module;

    public ProvideImageLoaderProvidesAdapter(ApplicationModule module) {
      // The singleton flag matters here: the provider configures the process-wide ImageLoader, and
      // caching the result keeps that configuration to one call per graph.
      super("com.nostra13.universalimageloader.core.ImageLoader", null, true, "com.prisaria.revistasoho.android.ApplicationModule.provideImageLoader()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public ImageLoader get() {
      return module.provideImageLoader();
    }
  }

  /**
   * A binding from {@link ApplicationModule} and its dependencies
   * that uses a {@code provideFoo} method.
   */
  public static final class ProvideScheduledExecutorProvidesAdapter extends Binding<ScheduledExecutorService> implements Provider<ScheduledExecutorService> {
    private final ApplicationModule module;

    public ProvideScheduledExecutorProvidesAdapter(ApplicationModule module) {
      // Singleton, so one thread pool is created per graph; without the flag every injection would
      // start a new pool of threads.
      super("java.util.concurrent.ScheduledExecutorService", null, true, "com.prisaria.revistasoho.android.ApplicationModule.provideScheduledExecutor()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public ScheduledExecutorService get() {
      return module.provideScheduledExecutor();
    }
  }
}
