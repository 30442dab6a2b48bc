/*
 * Creates folios by id and has the injected object graph fill each new folio's injections before
 * returning it.
 */
package com.prisaria.revistasoho.android.model;

import dagger.ObjectGraph;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FolioFactory {
    @Inject ObjectGraph _graph;

    public Folio createFolio(String id) {
        final Folio folio = new Folio(id);
        _graph.inject(folio);
        return folio;
    }
}
