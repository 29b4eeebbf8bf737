/* Plain stand-in for Google Fit's FitnessOptions (com.google.android.gms.fitness): the data types an app asks to
 * read or write, as a sign-in extension. */
package com.google.android.gms.fitness;

import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.List;

/**
 * Gathers one scope per added data type, named from the type's full name rather than Google Fit's
 * category scopes like fitness.blood_pressure.read.
 */
public final class FitnessOptions implements GoogleSignInOptionsExtension {
    public static final int ACCESS_READ = 0;
    public static final int ACCESS_WRITE = 1;
    private final List<Scope> scopes;

    private FitnessOptions(List<Scope> scopes) {
        this.scopes = scopes;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public int getExtensionType() {
        return FITNESS;
    }

    @Override
    public Bundle toBundle() {
        return new Bundle();
    }

    @Override
    public List<Scope> getImpliedScopes() {
        return scopes;
    }

    public static final class Builder {
        private final List<Scope> scopes = new ArrayList<>();

        public Builder addDataType(DataType type, int access) {
            scopes.add(new Scope("https://www.googleapis.com/auth/fitness." + type.name + (access == ACCESS_WRITE ? ".write" : ".read")));
            return this;
        }

        public FitnessOptions build() {
            return new FitnessOptions(scopes);
        }
    }
}
