/*
 * Holds the folio currently being read as a singleton, and fires a change message carrying the old
 * and new folio whenever the folio is replaced.
 */
package com.prisaria.revistasoho.android.folioview.model;

import com.prisaria.revistasoho.android.model.Folio;
import com.prisaria.revistasoho.android.signal.ChangeSignalMessage;
import com.prisaria.revistasoho.android.signal.Signal;
import com.prisaria.revistasoho.android.signal.SignalFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The folio being read.
 */
@Singleton
public class FolioViewModel {
    private final SignalFactory.SignalImpl<ChangeSignalMessage<Folio>> _currentFolioChangedSignal;
    private Folio _currentFolio = null;

    @Inject
    public FolioViewModel(SignalFactory signalFactory) {
        _currentFolioChangedSignal = signalFactory.createSignal();
    }

    public Folio getCurrentFolio() {
        return _currentFolio;
    }

    public void setCurrentFolio(Folio folio) {
        final Folio old = _currentFolio;
        // Compared by identity: setting the same instance again fires nothing, while null is
        // accepted, clears the folio and does fire.
        if (old != folio) {
            _currentFolio = folio;
            _currentFolioChangedSignal.dispatch(new ChangeSignalMessage<Folio>(old, folio));
        }
    }

    public Signal<ChangeSignalMessage<Folio>> getCurrentFolioChangedSignal() {
        return _currentFolioChangedSignal;
    }
}
