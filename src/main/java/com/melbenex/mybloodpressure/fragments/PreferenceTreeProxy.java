/*
 * Invocation handler for a dynamic proxy that routes calls named onPreferenceTreeClick to the
 * target's onPreferenceTreeItemClick; calls to any other method return null.
 */
package com.melbenex.mybloodpressure.fragments;

import android.preference.Preference;
import android.preference.PreferenceScreen;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

class PreferenceTreeProxy implements InvocationHandler {

    private final PreferenceTreeClickListener target;

    PreferenceTreeProxy( PreferenceTreeClickListener target ) {

        this.target = target;
    }


    @Override
    public Object invoke( Object proxy, Method method, Object[] args ) {

        String methodName = method.getName();
        // Matching is by name only, so the casts below assume the first two arguments are a
        // PreferenceScreen and a Preference.
        if ( methodName.equals( "onPreferenceTreeClick" ) ) {

            return target.onPreferenceTreeItemClick( ( PreferenceScreen ) args[0],
                    ( Preference ) args[1] );
        }

        return null;
    }
}
