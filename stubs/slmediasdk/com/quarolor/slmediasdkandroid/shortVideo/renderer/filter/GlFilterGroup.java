package com.quarolor.slmediasdkandroid.shortVideo.renderer.filter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves and whose GL renderers cannot run on the host. Filters applied one after another; null
 * entries are left out.
 */
public class GlFilterGroup extends GlFilter<Object> {
    private final List<GlFilter> filters = new ArrayList<>();

    public GlFilterGroup() {
    }

    public GlFilterGroup(GlFilter... filters) {
        this(Arrays.asList(filters));
    }

    public GlFilterGroup(Collection<GlFilter> filters) {
        for (GlFilter f : filters) {
            if (f != null) {
                this.filters.add(f);
            }
        }
    }

    public Collection<GlFilter> getFilters() {
        return filters;
    }

    @Override
    public void release() {
        for (GlFilter f : filters) {
            f.release();
        }
    }
}
