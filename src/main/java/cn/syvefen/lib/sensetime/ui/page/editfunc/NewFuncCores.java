/*
 * Keeps the single registry that edit pages and the edit unit use to exchange core events, and
 * builds edit units from a chosen set of functions. Cores register under the name "use" or "unit",
 * and reset drops both and the singleton itself. A FuncBuilder collects one listener per function
 * and records the function's name in call order. build then makes one function object per recorded
 * name, attaches its listener, and hands the name-to-function map to a new NewEditFuncUnit.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc;

import android.os.Bundle;

import cn.syvefen.lib.sensetime.ui.page.editfunc.funcs.BeautyModeEditFunc;
import cn.syvefen.lib.sensetime.ui.page.editfunc.funcs.NewAIFilterEditFunc;
import cn.syvefen.lib.sensetime.ui.page.editfunc.funcs.NewDaubEditFunc;
import cn.syvefen.lib.sensetime.ui.page.editfunc.funcs.NewEditFuncUnit;
import cn.syvefen.lib.sensetime.ui.page.editfunc.funcs.NewFilterEditFunc;
import cn.syvefen.lib.sensetime.ui.page.editfunc.funcs.NewStickyEditFunc;
import cn.syvefen.lib.sensetime.ui.page.editfunc.funcs.NewTemplateEditFunc;
import cn.syvefen.lib.sensetime.ui.page.editfunc.funcs.NewWordEditFunc;

import cn.syvefen.lib.sensetime.ui.page.editfunc.EditFuncContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewFuncCores {
    private static NewFuncCores instance;

    private IBootCore useCore;
    private IBootCore unitCore;


    private NewFuncCores() {

    }

    /**
     * Lazily created; after reset the next call makes a new instance with no cores registered.
     */
    public static NewFuncCores getInstance() {
        if (instance == null) instance = new NewFuncCores();
        return instance;
    }

    public FuncBuilder createBuilder() {
        return new FuncBuilder();
    }

    public void registerCore(IBootCore core) {
        // Routing is by the name the core reports; a name other than "unit" or "use" is ignored,
        // and registering again under the same name replaces the earlier core.
        if ("unit".equals(core.coreName())) {
            this.unitCore = core;
        } else if ("use".equals(core.coreName())) {
            this.useCore = core;
        }
    }

    public void reset() {
        unitCore = null;
        useCore = null;
        // Dropping the instance means builders or callers holding the old object no longer share
        // state with later getInstance calls.
        instance = null;
    }

    public interface IBootCore {
        String coreName();

        void noticeCoreEvent(Bundle notifyBundle);
    }

    /**
     * Non-static inner class, so each builder is tied to the NewFuncCores instance that created
     * it.
     */
    public class FuncBuilder {
        NewWordEditFunc.ITxtEditFuncSupportListener textListener;
        NewFilterEditFunc.IFilterEditFuncSupportListener filterListener;
        NewStickyEditFunc.IStickyEditFuncSupportListener stickerListener;
        NewDaubEditFunc.IPaintEditFuncSupportListener paintListener;
        NewAIFilterEditFunc.IAiFilterEditFuncSupportListener aiFilterListener;
        NewTemplateEditFunc.ITemplateEditFuncSupportListener templateListener;

        /**
         * Order of setter calls is kept here; calling the same setter twice adds the name twice.
         */
        protected List<BaseEditFuc.FuncName> funcNames = new ArrayList<>();

        public FuncBuilder setTextListener(NewWordEditFunc.ITxtEditFuncSupportListener textListener) {
            this.textListener = textListener;
            funcNames.add(BaseEditFuc.FuncName.TxtMode);
            return this;
        }

        public FuncBuilder setFilterListener(NewFilterEditFunc.IFilterEditFuncSupportListener filterListener) {
            this.filterListener = filterListener;
            funcNames.add(BaseEditFuc.FuncName.FilterMode);
            return this;
        }

        public FuncBuilder setStickerListener(NewStickyEditFunc.IStickyEditFuncSupportListener stickerListener) {
            this.stickerListener = stickerListener;
            funcNames.add(BaseEditFuc.FuncName.StickerMode);
            return this;
        }

        public FuncBuilder setPaintListener(NewDaubEditFunc.IPaintEditFuncSupportListener paintListener) {
            this.paintListener = paintListener;
            funcNames.add(BaseEditFuc.FuncName.PaintMode);
            return this;
        }

        public FuncBuilder setAiFilterListener(NewAIFilterEditFunc.IAiFilterEditFuncSupportListener aiFilterListener) {
            this.aiFilterListener = aiFilterListener;
            funcNames.add(BaseEditFuc.FuncName.AIFilterMode);
            return this;
        }

        public FuncBuilder addBeautyMode() {
            funcNames.add(BaseEditFuc.FuncName.BeautyMode);
            return this;
        }

        public FuncBuilder setTemplateListener(NewTemplateEditFunc.ITemplateEditFuncSupportListener templateListener) {
            this.templateListener = templateListener;
            funcNames.add(BaseEditFuc.FuncName.TemplateMode);
            return this;
        }

        /**
         * A duplicate name builds a second function whose HashMap put replaces the first, and a
         * name with no case below would map to null.
         */
        private Map<BaseEditFuc.FuncName, BaseEditFuc> createFuncs(EditFuncContainer editHelper) {
            Map<BaseEditFuc.FuncName, BaseEditFuc> funcMap = new HashMap<>();
            for (BaseEditFuc.FuncName name : funcNames) {
                BaseEditFuc func = null;
                switch (name) {
                    case PaintMode:
                        func = new NewDaubEditFunc(editHelper);
                        func.setSupportListener(paintListener);
                        break;
                    case FilterMode:
                        func = new NewFilterEditFunc(editHelper);
                        func.setSupportListener(filterListener);
                        break;
                    case TxtMode:
                        func = new NewWordEditFunc(editHelper);
                        func.setSupportListener(textListener);
                        break;
                    case StickerMode:
                        func = new NewStickyEditFunc(editHelper);
                        func.setSupportListener(stickerListener);
                        break;
                    case AIFilterMode:
                        func = new NewAIFilterEditFunc(editHelper);
                        func.setSupportListener(aiFilterListener);
                        break;
                    case BeautyMode:
                        // Beauty mode takes no support listener.
                        func = new BeautyModeEditFunc(editHelper);
                        break;
                    case TemplateMode:
                        func = new NewTemplateEditFunc(editHelper);
                        func.setSupportListener(templateListener);
                        break;
                }


                funcMap.put(name, func);
            }
            return funcMap;
        }

        public NewEditFuncUnit build(EditFuncContainer editHelper, boolean needAudio) {
            // needAudio is passed straight to the unit together with the built function map.
            return new NewEditFuncUnit(createFuncs(editHelper), needAudio);
        }
    }
}
