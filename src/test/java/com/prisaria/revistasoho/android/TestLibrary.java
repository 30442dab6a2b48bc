package com.prisaria.revistasoho.android;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.prisaria.revistasoho.android.library.model.LibraryModel;
import com.prisaria.revistasoho.android.library.operation.Operation;
import com.prisaria.revistasoho.android.model.PropertyChange;
import com.prisaria.revistasoho.android.persistence.ApplicationOpenHelper;
import com.prisaria.revistasoho.android.utils.ModificationKey;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

import publisher.PublisherServer;

/**
 * The server stand-in on the settings' port, serving a folio list the test writes and the account
 * reader/secret. After each test it lets go of ORMLite's helper, which ORMLite keeps in a static
 * field beyond the life of the test's application.
 */
public class TestLibrary extends ExternalResource {
    private final TemporaryFolder _folder = new TemporaryFolder();
    private PublisherServer _server;

    @Override
    protected void before() throws Throwable {
        _folder.create();
        Files.writeString(_folder.newFile("accounts.properties").toPath(), "reader=secret\n");
        writeFolios("[]", 0);
        _server = new PublisherServer(URI.create(app().getString(R.string.server_url)).getPort(), _folder.getRoot());
    }

    @Override
    protected void after() {
        _server.stop();
        _folder.delete();
        OpenHelperManager.releaseHelper();
    }

    /**
     * Writes the folio list, dated the given number of seconds after a fixed time.
     */
    public void writeFolios(String json, int seconds) throws IOException {
        final File file = new File(_folder.getRoot(), "folios.json");
        Files.writeString(file.toPath(), json);
        file.setLastModified(1_700_000_000_000L + seconds * 1000L);
    }

    public static MainApplication app() {
        return MainApplication.getApplication();
    }

    public static <T> T get(Class<T> type) {
        return app().getApplicationGraph().get(type);
    }

    /**
     * Writes a folio row as an earlier run of the app would have left it.
     */
    public static void insertFolio(String id, String title, boolean shouldPersist, int installedVersion) {
        get(ApplicationOpenHelper.class).getWritableDatabase().execSQL(
                "INSERT INTO folio (id, title, shouldPersist, installedVersion) VALUES (?, ?, ?, ?)",
                new Object[] { id, title, shouldPersist ? 1 : 0, installedVersion });
    }

    /**
     * Takes the model's key as a state-changing operation does, which then holds the model.
     */
    public static ModificationKey takeKey(LibraryModel model) {
        final ModificationKey[] key = new ModificationKey[1];
        model.registerOperation(new Operation<Void>(model, true) {
            @Override
            public void provideKey(ModificationKey modificationKey) {
                key[0] = modificationKey;
            }

            @Override
            protected Void work() {
                return null;
            }
        });
        return key[0];
    }

    /**
     * Records the model's changes as "property=new value".
     */
    public static List<String> recordChanges(LibraryModel model) {
        final List<String> changes = new ArrayList<String>();
        model.getChangedSignal().add(list -> {
            for (PropertyChange<LibraryModel> change : list) {
                changes.add(change.getPropertyName() + "=" + change.getNewValue());
            }
        });
        return changes;
    }

    public static void awaitIdle(LibraryModel model) throws InterruptedException {
        for (int i = 0; i < 200 && model.getCurrentStateChangingOperation() != null; ++i) {
            Thread.sleep(25);
        }
    }
}
