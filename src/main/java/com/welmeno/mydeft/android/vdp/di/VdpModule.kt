/*
 * Dagger module that binds VDPRepository to VDPDatabaseRepository, so injecting the interface
 * supplies the Firebase implementation.
 */
package com.welmeno.mydeft.android.vdp.di

import com.welmeno.mydeft.android.vdp.repository.VDPDatabaseRepository
import com.welmeno.mydeft.android.vdp.repository.VDPRepository
import dagger.Binds
import dagger.Module

@Module
abstract class VdpModule {

    @Binds
    abstract fun bindVDPRepository(repository: VDPDatabaseRepository): VDPRepository
}
