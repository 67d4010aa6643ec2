/*
 * Abstract presenter base that links itself to one fragment and one context, and forwards
 * fragment-switch requests to that context. bindFragmentAndPresenter must run before a subclass
 * touches mFragment. onInit sets mContext before calling the subclass init, so init can rely on
 * it. The lifecycle hooks are empty so that subclasses override only the ones they need.
 */
package cn.com.solrinix.kaihu.fragment.fragmentmvp;

import android.content.Context;
import android.os.Bundle;

public abstract class BaseFragmentPresenter<T extends IFragment> implements IFragmentPresenter<T> {

    protected T mFragment;
    protected Context mContext;

    @Override
    public final void bindFragmentAndPresenter(T fragment) {
        // Order matters: mFragment must be stored first because bindPresenterIntoFragment
        // dereferences it to hand this presenter back, leaving both sides referencing each other.
        bindFragment(fragment);
        bindPresenterIntoFragment();
    }

    private void initContext(Context context){
        mContext=context;
    }
    private void bindFragment(T fragment) {
        mFragment = fragment;
    }

    private void bindPresenterIntoFragment() {
        mFragment.bindFragmentPresenter(this);
    }
    @Override
    public void ChangeFragment(int id,BaseFragmentIntent baseFragmentIntent) {
        // When the context does not implement IChangeFragment, the request is dropped without any
        // error.
        if(mContext instanceof IChangeFragment){
            ((IChangeFragment)mContext).ChangeFragment(id,baseFragmentIntent);
        }
    }

    @Override
    public void ChangeFragmentAddToBackStack(int id, BaseFragmentIntent baseFragmentIntent) {
        if(mContext instanceof IChangeFragment){
            ((IChangeFragment)mContext).ChangeFragmentAddToBackStack(id,baseFragmentIntent);
        }
    }

    @Override
    public final void onInit(Context context,Bundle savedInstanceState){
        initContext(context);
        init(savedInstanceState);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onCreateView() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    protected abstract void init(Bundle savedInstanceState);


}
