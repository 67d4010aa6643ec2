package cn.com.solrinix.kaihu.fragment.fragmentmvp;

/**
 * Puts the fragment a BaseFragmentIntent names into the container view with the given id.
 */
public interface IChangeFragment {
    void ChangeFragment(int containerId, BaseFragmentIntent baseFragmentIntent);

    void ChangeFragmentAddToBackStack(int containerId, BaseFragmentIntent baseFragmentIntent);
}
