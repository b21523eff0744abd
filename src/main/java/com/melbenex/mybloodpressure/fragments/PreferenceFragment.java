/*
 * Builds a preference list inside a support Fragment by driving a privately constructed
 * PreferenceManager. onCreate creates the manager and installs a proxy for its hidden click
 * listener, onActivityCreated binds the screen to the list made in onCreateView, and later
 * resource loads queue message 1 on the handler. Hidden members go through call.
 */
package com.melbenex.mybloodpressure.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * A preference screen for the support library's fragments. PreferenceManager's lifecycle methods
 * are hidden, so they are reached by reflection, and its tree click listener through a proxy.
 */
public abstract class PreferenceFragment extends Fragment implements PreferenceTreeClickListener {
    ListView listView;
    private PreferenceManager preferenceManager;
    private final Handler handler = new PreferenceHandler(this);
    private boolean initDone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Constructor<PreferenceManager> constructor =
                    PreferenceManager.class.getDeclaredConstructor(Activity.class, int.class);
            constructor.setAccessible(true);
            // The constructor is hidden, so it is found by its declared parameter types and opened
            // with setAccessible; any reflection failure is rethrown as IllegalStateException.
            preferenceManager = constructor.newInstance(getActivity(), 100);
            // The listener interface is nested and hidden, so it is named by its binary name and a
            // dynamic proxy stands in, with PreferenceTreeProxy as its handler.
            Class<?> listenerType = Class.forName("android.preference.PreferenceManager$OnPreferenceTreeClickListener");
            Object proxy = Proxy.newProxyInstance(listenerType.getClassLoader(), new Class<?>[]{listenerType},
                    new PreferenceTreeProxy(this));
            call("setOnPreferenceTreeClickListener", new Class<?>[]{listenerType}, proxy);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(getActivity());
        listView.setId(android.R.id.list);
        return listView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refreshPreferences();
        // Set after the first binding, so addPreferencesFromResource calls made before this point
        // rely on that binding instead of queueing a message.
        initDone = true;
        listView.setOnKeyListener(new PreferenceKeyListener(this));
        handler.post(new FocusRunnable(this));
    }

    @Override
    public void onStop() {
        super.onStop();
        call("dispatchActivityStop", new Class<?>[0]);
    }

    @Override
    public void onDestroyView() {
        // A null token removes every pending message and runnable, so nothing queued runs against
        // the list nulled next; clearing initDone stops new messages until the view is rebuilt.
        handler.removeCallbacksAndMessages(null);
        listView = null;
        initDone = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        call("dispatchActivityDestroy", new Class<?>[0]);
    }

    public void addPreferencesFromResource(int preferencesResId) {
        // The current screen is passed as the root for the inflated preferences, so each call
        // builds onto it.
        PreferenceScreen screen = (PreferenceScreen) call("inflateFromResource",
                new Class<?>[]{Context.class, int.class, PreferenceScreen.class},
                getActivity(), preferencesResId, getPreferenceScreen());
        // The message is queued only when setPreferences returns true, the first binding has
        // happened and no message 1 is already waiting, so repeated loads collapse into one.
        if ((Boolean) call("setPreferences", new Class<?>[]{PreferenceScreen.class}, screen)
                && initDone && !handler.hasMessages(1)) {
            handler.sendEmptyMessage(1);
        }
    }

    public PreferenceScreen getPreferenceScreen() {
        return (PreferenceScreen) call("getPreferenceScreen", new Class<?>[0]);
    }

    /**
     * Binds the current preference screen to the list.
     */
    final void refreshPreferences() {
        PreferenceScreen screen = getPreferenceScreen();
        if (screen != null && listView != null) {
            screen.bind(listView);
        }
    }

    @Override
    public boolean onPreferenceTreeItemClick(PreferenceScreen preferenceScreen, Preference preference) {
        // Activities that do not implement PreferenceSelectListener get false, leaving the click
        // to the default handling.
        if (getActivity() instanceof PreferenceSelectListener) {
            return ((PreferenceSelectListener) getActivity()).onPreferenceSelected(this, preference);
        }
        return false;
    }

    private Object call(String name, Class<?>[] types, Object... args) {
        try {
            Method method = PreferenceManager.class.getDeclaredMethod(name, types);
            method.setAccessible(true);
            // Each call looks the method up again by name and exact parameter types; a wrong name
            // or type list surfaces as IllegalStateException at run time.
            return method.invoke(preferenceManager, args);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
