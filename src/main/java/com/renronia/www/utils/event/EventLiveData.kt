package com.renronia.www.utils.event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * 不粘性的 LiveData：观察者只收到订阅之后发出的值
 */
open class EventLiveData<T> : MutableLiveData<T>() {

    //每次 setValue 加一（postValue 最终也走 setValue）
    private var version = 0

    override fun setValue(value: T?) {
        version++
        super.setValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, EventObserver(observer, version))
    }

    override fun observeForever(observer: Observer<in T>) {
        super.observeForever(EventObserver(observer, version))
    }

    /**
     * 只转发订阅时版本之后的值；与被包装的观察者相等，removeObserver(原观察者) 可移除
     */
    private inner class EventObserver(val observer: Observer<in T>, val startVersion: Int) : Observer<T> {
        override fun onChanged(value: T) {
            if (version > startVersion) observer.onChanged(value)
        }

        override fun equals(other: Any?): Boolean =
            other === this || other === observer || (other is EventLiveData<*>.EventObserver && other.observer === observer)

        override fun hashCode(): Int = observer.hashCode()
    }
}
